/* Stand-in for the Agora RTM SDK 1.x (io.agora.rtm, real-time messaging; not served by any registry here, and a native SDK of a cloud service): in-process, log-in succeeds, and a channel message goes to the listeners of the other members of that channel in this process. */
package io.agora.rtm;

/** An image message (never sent here). */
public class RtmImageMessage extends RtmMessage {
}
