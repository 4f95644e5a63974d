/* Stand-in for the Agora RTM SDK 1.x (io.agora.rtm, real-time messaging; not served by any registry here, and a native SDK of a cloud service). Its service side is the backend stand-in's RTM part (stubs/server, RtmOps) at the app's server setting ("singchina.server"): log-in is local (the token is not checked); joins, leaves and channel messages go to the service, which tells every other member of the channel, in this process or another; what came for the process's logged-in user (the last log-in) is fetched five times a second and handed to that user's joined channels' listeners on the main thread. */
package io.agora.rtm;

/** A channel attribute (the app sets none). */
public class RtmChannelAttribute {
}
