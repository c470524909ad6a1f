// Stand-in for the app's socket.io signalling server (not in the repository; the app only names its events): a
// netty-socketio server on this machine that puts each caller in its room ("create or join" answered by "created",
// "join" + "joined", or "full") and relays each "message" to the others in the room.
// Start: mvn -B -q compile exec:java -Dexec.mainClass=com.selvitro.signalling.SignallingServer [-Dexec.args=PORT]
package com.selvitro.signalling;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

public class SignallingServer {
    public static SocketIOServer start(int port) {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        SocketIOServer server = new SocketIOServer(config);
        server.addEventListener("create or join", String.class, (client, room, ackRequest) -> {
            int clients = server.getRoomOperations(room).getClients().size();
            if (clients == 0) {
                client.joinRoom(room);
                client.sendEvent("created", room, client.getSessionId().toString());
            } else if (clients == 1) {
                server.getRoomOperations(room).sendEvent("join", room);
                client.joinRoom(room);
                client.sendEvent("joined", room, client.getSessionId().toString());
            } else {
                client.sendEvent("full", room);
            }
        });
        server.addMultiTypeEventListener("message", (client, args, ackRequest) -> {
            String room = args.size() > 1 ? args.get(1) : null;
            for (String joined : client.getAllRooms()) {
                if (!joined.isEmpty() && (room == null || room.equals(joined))) {
                    server.getRoomOperations(joined).sendEvent("message", client, (Object) args.first());
                }
            }
        }, Object.class, String.class);
        server.start();
        return server;
    }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 3030);
        Thread.currentThread().join();
    }
}
