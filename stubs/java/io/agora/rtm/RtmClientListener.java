/* Stand-in for the Agora RTM SDK 1.x (io.agora.rtm, real-time messaging; not served by any registry here, and a native SDK of a cloud service). Its service side is the backend stand-in's RTM part (stubs/server, RtmOps) at the app's server setting ("singchina.server"): log-in is local (the token is not checked); joins, leaves and channel messages go to the service, which tells every other member of the channel, in this process or another; what came for the process's logged-in user (the last log-in) is fetched five times a second and handed to that user's joined channels' listeners on the main thread. */
package io.agora.rtm;

import java.util.Map;

/** Client events (none arise here: the app sends no peer messages). */
public interface RtmClientListener {

    void onConnectionStateChanged(int state, int reason);

    void onMessageReceived(RtmMessage message, String peerId);

    void onImageMessageReceivedFromPeer(RtmImageMessage message, String peerId);

    void onFileMessageReceivedFromPeer(RtmFileMessage message, String peerId);

    void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId);

    void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId);

    void onTokenExpired();

    void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus);
}
