/* Stand-in for the code-input widget library com.dalimao.corelibrary (not served by any registry here):
 * the app only uses its completion listener type, with the app's own widget.VerificationCodeInput. */
package com.dalimao.corelibrary;

/**
 * Code input: a row of one-character boxes.
 */
public class VerificationCodeInput {

    /** Told the whole code once every box is filled. */
    public interface Listener {
        void onComplete(String content);
    }
}
