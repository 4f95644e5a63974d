package com.hjq.singchina.helper;

/**
 * Result string of an Alipay payment, of the form
 * "resultStatus={9000};result={...};memo={...}", split into its parts.
 */
public class PayResult {

    private final String resultStatus;
    private final String result;

    public PayResult(String rawResult) {
        resultStatus = value(rawResult, "resultStatus");
        result = value(rawResult, "result");
    }

    /** The text between the braces of "key={...}", or "" when the key is missing. */
    private static String value(String raw, String key) {
        if (raw == null) {
            return "";
        }
        String prefix = key + "={";
        int start = raw.indexOf(prefix);
        if (start < 0) {
            return "";
        }
        start += prefix.length();
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf('}');
        }
        return end < start ? "" : raw.substring(start, end);
    }

    /** "9000" paid, "8000" waiting for confirmation, anything else failed or cancelled. */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
