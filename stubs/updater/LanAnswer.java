// Stand-in for the update server's LAN discovery answer: listens on UDP 10030 (loopback) for the
// updater's request "046227" and answers the sender with "046!<info URL>!227".
// Run: java LanAnswer.java URL
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class LanAnswer {
    public static void main(String[] args) throws Exception {
        byte[] answer = ("046!" + args[0] + "!227").getBytes("ASCII");
        try (DatagramSocket socket = new DatagramSocket(10030, InetAddress.getLoopbackAddress())) {
            DatagramPacket request = new DatagramPacket(new byte[64], 64);
            while (true) {
                socket.receive(request);
                if (new String(request.getData(), 0, request.getLength(), "ASCII").equals("046227")) {
                    socket.send(new DatagramPacket(answer, answer.length, request.getSocketAddress()));
                }
            }
        }
    }
}
