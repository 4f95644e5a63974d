/* Stand-in for the Agora RTM SDK 1.x (io.agora.rtm, real-time messaging; not served by any registry here, and a native SDK of a cloud service): in-process, log-in succeeds, and a channel message goes to the listeners of the other members of that channel in this process. */
package io.agora.rtm;

/** Why an RTM call failed. */
public class ErrorInfo {

    private final int mErrorCode;
    private final String mErrorDescription;

    public ErrorInfo(int errorCode, String errorDescription) {
        mErrorCode = errorCode;
        mErrorDescription = errorDescription;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String toString() {
        return "ErrorInfo{code=" + mErrorCode + ", description=" + mErrorDescription + "}";
    }
}
