import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for a network receipt printer (a device): listens on port 9100 of this machine (the
 * loopback address) and saves what each connection sends to FOLDER/job-N.bin.
 *
 * java stubs/printer/ReceiptPrinter.java [FOLDER] [CONNECTIONS]
 *
 * It stops after CONNECTIONS connections (default 1).
 */
public class ReceiptPrinter {

    public static void main(String[] args) throws IOException {
        Path folder = Files.createDirectories(Paths.get(args.length > 0 ? args[0] : "target/printer"));
        int connections = args.length > 1 ? Integer.parseInt(args[1]) : 1;
        try (ServerSocket server = new ServerSocket(9100, 50, InetAddress.getLoopbackAddress())) {
            System.out.println("printer listening on " + server.getLocalSocketAddress());
            for (int job = 1; job <= connections; job++) {
                try (Socket client = server.accept(); InputStream in = client.getInputStream()) {
                    Path file = folder.resolve("job-" + job + ".bin");
                    Files.write(file, in.readAllBytes());
                    System.out.println("printer saved " + Files.size(file) + " bytes: " + file);
                }
            }
        }
    }
}
