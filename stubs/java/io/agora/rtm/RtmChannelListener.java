/* Stand-in for the Agora RTM SDK 1.x (io.agora.rtm, real-time messaging; not served by any registry here, and a native SDK of a cloud service): in-process, log-in succeeds, and a channel message goes to the listeners of the other members of that channel in this process. */
package io.agora.rtm;

import java.util.List;

/** Channel events, from the other members of the channel. */
public interface RtmChannelListener {

    void onMemberCountUpdated(int memberCount);

    void onAttributesUpdated(List<RtmChannelAttribute> attributes);

    void onMessageReceived(RtmMessage message, RtmChannelMember fromMember);

    void onImageMessageReceived(RtmImageMessage message, RtmChannelMember fromMember);

    void onFileMessageReceived(RtmFileMessage message, RtmChannelMember fromMember);

    void onMemberJoined(RtmChannelMember member);

    void onMemberLeft(RtmChannelMember member);
}
