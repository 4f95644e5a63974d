/* Stand-in for the Agora RTM SDK 1.x (io.agora.rtm, real-time messaging; not served by any registry here, and a native SDK of a cloud service): in-process, log-in succeeds, and a channel message goes to the listeners of the other members of that channel in this process. */
package io.agora.rtm;

/** Result of an RTM call. */
public interface ResultCallback<T> {

    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
