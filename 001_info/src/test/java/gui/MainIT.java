package gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the packaged updater (target/Upgrade.jar) as a user would, each job from gui.Main in a folder
 * of its own, against the stand-in update server of stubs/updater on loopback. Needs root (the
 * install-info file goes in a private mount namespace) and a display.
 */
class MainIT {
    static final Path STUBS = Path.of("../stubs/updater").toAbsolutePath().normalize();
    static final Path TARGET = Path.of("target").toAbsolutePath();
    static final String PATCH = "patch-1.1.tar.gz";

    @TempDir
    static Path tmp;
    static Path www;
    static Process server;
    static String base;

    record Run(int code, List<String> lines, String log) {
        boolean said(String start) {
            return lines.stream().anyMatch(l -> l.startsWith("driver: " + start));
        }
    }

    @BeforeAll
    static void serve() throws Exception {
        int port = freePort(), ftpPort = freePort();
        base = "http://127.0.0.1:" + port;
        www = tmp.resolve("www");
        server = new ProcessBuilder(STUBS + "/serve", www.toString(), String.valueOf(port), String.valueOf(ftpPort))
                .redirectErrorStream(true).redirectOutput(tmp.resolve("serve.log").toFile()).start();
        for (int i = 0; ; i++) {
            try (DatagramSocket probe = new DatagramSocket()) {
                new URL(base + "/info.xml").openStream().close();
                new Socket(InetAddress.getLoopbackAddress(), ftpPort).close();
                probe.setSoTimeout(200);
                probe.send(new DatagramPacket("046227".getBytes(), 6, InetAddress.getLoopbackAddress(), 10030));
                probe.receive(new DatagramPacket(new byte[64], 64));
                break;
            } catch (IOException e) {
                if (i == 300) throw new AssertionError("the stand-in server didn't start: " + Files.readString(tmp.resolve("serve.log")));
                Thread.sleep(100);
            }
        }
    }

    @AfterAll
    static void stop() {
        server.descendants().forEach(ProcessHandle::destroy);
        server.destroy();
    }

    static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** A folder as the office installs the updater: Upgrade.jar, its language files and update.ini. */
    static Path app(String name, String xmlUrl) throws IOException {
        Path app = Files.createDirectory(tmp.resolve(name));
        for (String f : new String[] {"Upgrade.jar", "updatelan.xml", "updatelanen.xml", "updatelanRes.xml"})
            Files.copy(TARGET.resolve(f), app.resolve(f));
        Files.writeString(app.resolve("update.ini"), "[server]\nxmlfileurl=" + xmlUrl + "\n");
        return app;
    }

    /** Runs the updater in APP with the office at VERSION; lan: whether the LAN discovery finds the stand-in. */
    static Run run(Path app, String version, boolean lan, String answer, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of(STUBS + "/run", app + "/Upgrade.jar", version, "java",
                "-cp", app + "/Upgrade.jar:" + TARGET + "/test-classes", "-Danswer=" + answer, "gui.Driver"));
        cmd.addAll(List.of(args));
        Path out = tmp.resolve(app.getFileName() + ".out");
        ProcessBuilder pb = new ProcessBuilder(cmd).directory(app.toFile()).redirectErrorStream(true).redirectOutput(out.toFile());
        if (!lan) pb.environment().put("UPDATER_NO_LAN", "1");
        Process p = pb.start();
        boolean ended = p.waitFor(60, TimeUnit.SECONDS);
        p.descendants().forEach(ProcessHandle::destroyForcibly);
        List<String> lines = Files.readAllLines(out);
        if (!ended) throw new AssertionError("the updater didn't end: " + lines);
        Path log = app.resolve("upgrade.log");
        return new Run(p.exitValue(), lines, Files.exists(log) ? Files.readString(log) : "");
    }

    static void awaitFile(Path file) throws InterruptedException {
        for (int i = 0; i < 100 && !Files.exists(file); i++) Thread.sleep(50);
        assertTrue(Files.exists(file), file + " missing");
    }

    static List<String> files(Path dir) throws IOException {
        try (var list = Files.list(dir)) {
            return list.map(f -> f.getFileName().toString()).sorted().toList();
        }
    }

    static String unreachable() throws IOException {
        return "http://127.0.0.1:" + freePort() + "/info.xml";
    }

    @Test
    void interactiveUpdateFoundOnTheLan() throws Exception {
        Path app = app("interactive", unreachable());
        Run r = run(app, "1.0", true, "yes");
        assertEquals(0, r.code(), r.lines().toString());
        assertTrue(r.log().contains("Get Lan Server info is " + base + "/info.xml"), r.log());
        assertTrue(r.said("window Main") && r.said("ask An update is available: " + PATCH) && r.said("message szMsgFinishText progress 100"), r.lines().toString());
        assertArrayEquals(Files.readAllBytes(www.resolve(PATCH)), Files.readAllBytes(app.resolve("Patch/" + PATCH)));
        assertTrue(Files.isExecutable(app.resolve("Patch/setup")), "the patch is unpacked");
        assertEquals("[Patch]\nfilename=patch-1.1\nfilesize=" + Files.size(www.resolve(PATCH)), Files.readString(app.resolve("OnUpgrade.ini")));
        assertFalse(Files.exists(app.resolve("patch.info")));
        assertEquals(List.of("OnUpgrade.ini", "Patch", "Upgrade.jar", "update.ini", "updatelan.xml", "updatelanRes.xml", "updatelanen.xml", "upgrade.log"),
                files(app), "the info XML is deleted");
    }

    @Test
    void declinedUpdateDownloadsNothing() throws Exception {
        Path app = app("declined", base + "/info.xml");
        Run r = run(app, "1.0", false, "no");
        assertEquals(0, r.code(), r.lines().toString());
        assertTrue(r.said("ask"), r.lines().toString());
        assertEquals(List.of("Upgrade.jar", "update.ini", "updatelan.xml", "updatelanRes.xml", "updatelanen.xml", "upgrade.log"), files(app));
    }

    @Test
    void autoUpdateDownloadsSilentlyThenStartsSetup() throws Exception {
        Path app = app("auto", base + "/info.xml");
        Run r = run(app, "1.0", false, "yes", "-AUTO");
        assertEquals(0, r.code(), r.lines().toString());
        assertTrue(r.log().contains("Get Internet Url Is " + base + "/info.xml"), r.log());
        assertFalse(r.said("window Main"), "no window while it downloads");
        String prompt = r.lines().stream().filter(l -> l.startsWith("driver: prompt ")).findFirst().orElseThrow();
        String[] screen = prompt.replaceAll(".* screen ", "").split("x");
        assertTrue(prompt.startsWith("driver: prompt 219x141 at " + (Integer.parseInt(screen[0]) - 224) + ","), prompt);
        assertEquals("auto", Files.readString(app.resolve("AutoUpgrade")));
        assertFalse(Files.exists(app.resolve("OnUpgrade.ini")));
        awaitFile(app.resolve("Patch/installed"));
        assertEquals("setup \n", Files.readString(app.resolve("Patch/installed")));
    }

    @Test
    void autoUpdateCancelRemovesTheDownload() throws Exception {
        Path app = app("autoCancel", base + "/info.xml");
        Run r = run(app, "1.0", false, "no", "-auto");
        assertEquals(0, r.code(), r.lines().toString());
        assertTrue(r.said("moved, click [Cancel]"), r.lines().toString());
        assertFalse(Files.exists(app.resolve("AutoUpgrade")) || Files.exists(app.resolve("Patch")));
    }

    @Test
    void resourceDownloadRunsThePatchJar() throws Exception {
        Path app = app("clipart", base + "/info.xml");
        Run r = run(app, "1.0", true, "yes", "-clipart");
        assertEquals(0, r.code(), r.lines().toString());
        assertTrue(r.log().contains(" Version is 1.0.clipart"), r.log());
        assertFalse(r.said("ask"), "resources come without asking");
        assertEquals("upgrade.Main res\n", Files.readString(app.resolve("Patch/installed")));
        assertFalse(Files.exists(app.resolve("OnUpgrade.ini")));
    }

    @Test
    void cancelledDownloadResumesAtNextStart() throws Exception {
        Path app = app("resume", base + "/slow.xml");
        Run first = run(app, "1.0", false, "cancel");
        assertEquals(0, first.code(), first.lines().toString());
        assertTrue(first.said("cancel, progress ") && !first.said("cancel, progress 0"), "progress shown: " + first.lines());
        long part = Files.size(app.resolve("Patch/" + PATCH + "!"));
        try (DataInputStream info = new DataInputStream(Files.newInputStream(app.resolve("patch.info")))) {
            assertEquals(part, info.readLong());
        }
        assertTrue(part > 0 && part < Files.size(www.resolve(PATCH)), "cancelled mid-way: " + part);
        Path again = tmp.resolve("resumeWithoutRange");
        try (var all = Files.walk(app)) {
            for (Path f : (Iterable<Path>) all::iterator) Files.copy(f, again.resolve(app.relativize(f).toString()));
        }

        Files.writeString(app.resolve("update.ini"), "[server]\nxmlfileurl=" + base + "/info.xml\n");
        Run second = run(app, "1.0", false, "yes");
        assertEquals(0, second.code(), second.lines().toString());
        assertTrue(second.lines().contains("startPos=" + part), second.lines().toString());
        assertTrue(second.said("message szMsgFinishText progress 100"), second.lines().toString());
        assertArrayEquals(Files.readAllBytes(www.resolve(PATCH)), Files.readAllBytes(app.resolve("Patch/" + PATCH)));
        assertFalse(Files.exists(app.resolve("patch.info")));

        // The slow link sends the whole file, without Range: the download starts again from 0.
        Run whole = run(again, "1.0", false, "yes");
        assertTrue(whole.lines().contains("startPos=0") && whole.said("message szMsgFinishText progress 100"), whole.lines().toString());
        assertArrayEquals(Files.readAllBytes(www.resolve(PATCH)), Files.readAllBytes(again.resolve("Patch/" + PATCH)));
    }

    @Test
    void patchOfManyFilesIsUnpacked() throws Exception {
        Path files = Files.createDirectories(tmp.resolve("manyFiles/" + "d".repeat(100)));
        for (int i = 0; i < 1000; i++) Files.writeString(files.resolve("f" + i), "");
        assertEquals(0, new ProcessBuilder("tar", "-czf", www + "/many-1.1.tar.gz", "-C", tmp + "/manyFiles", ".").start().waitFor());
        Files.writeString(www.resolve("many.xml"), Files.readString(www.resolve("info.xml")).replace(PATCH, "many-1.1.tar.gz")
                .replace("<length>" + Files.size(www.resolve(PATCH)), "<length>" + Files.size(www.resolve("many-1.1.tar.gz"))));
        Path app = app("many", base + "/many.xml");
        Run r = run(app, "1.0", false, "yes");
        assertTrue(r.said("message szMsgFinishText progress 100"), r.lines().toString());
        assertTrue(Files.exists(app.resolve("Patch/" + files.getFileName() + "/f999")), "the patch is unpacked");
    }

    @Test
    void interactiveUpdateOverFtp() throws Exception {
        Path app = app("ftp", base + "/ftp.xml");
        Run r = run(app, "1.0", false, "yes");
        assertEquals(0, r.code(), r.lines().toString());
        assertTrue(r.said("message szMsgFinishText progress 100"), r.lines().toString());
        assertArrayEquals(Files.readAllBytes(www.resolve(PATCH)), Files.readAllBytes(app.resolve("Patch/" + PATCH)));
    }

    @Test
    void completeDownloadExitsWithoutTheNetwork() throws Exception {
        Path app = app("complete", unreachable());
        Files.createDirectory(app.resolve("Patch"));
        Files.copy(www.resolve(PATCH), app.resolve("Patch/" + PATCH));
        Files.writeString(app.resolve("OnUpgrade.ini"), "[Patch]\nfilename=patch-1.1\nfilesize=" + Files.size(www.resolve(PATCH)) + "\n");
        Run r = run(app, "1.0", false, "yes");
        assertEquals(0, r.code(), r.lines().toString());
        assertFalse(r.said(""), r.lines().toString());
        assertFalse(r.log().contains("Url"), r.log());
        assertTrue(Files.exists(app.resolve("OnUpgrade.ini")) && Files.exists(app.resolve("Patch/" + PATCH)));
    }

    @Test
    void secondInstanceExits() throws Exception {
        Path app = app("second", base + "/info.xml");
        try (ServerSocket first = new ServerSocket(12515)) {
            Run r = run(app, "1.0", false, "yes");
            assertEquals(255, r.code(), r.lines().toString());
            assertTrue(r.log().contains("BindException"), r.log());
        }
    }

    @Test
    void askUpgradePanelMainShowsTheInstallPrompt() throws Exception {
        Path app = app("prompt", unreachable());
        Files.createDirectory(app.resolve("Patch"));
        Files.copy(STUBS.resolve("setup"), app.resolve("Patch/setup"));
        Run r = run(app, "1.0", false, "yes", "prompt");
        assertEquals(0, r.code(), r.lines().toString());
        assertTrue(r.said("prompt 219x141"), r.lines().toString());
        awaitFile(app.resolve("Patch/installed"));
    }

    @Test
    void noPatchForThisVersion() throws Exception {
        Path app = app("noPatch", base + "/info.xml");
        Run r = run(app, "0.9", false, "yes");
        assertEquals(0, r.code(), r.lines().toString());
        assertTrue(r.said("message szMsgNoPatch"), r.lines().toString());
        assertFalse(Files.exists(app.resolve("Patch")));
    }

    @Test
    void unreachableServerAfterAStaleDownload() throws Exception {
        Path app = app("unreachable", unreachable());
        Files.createDirectory(app.resolve("Patch"));
        Files.writeString(app.resolve("Patch/" + PATCH), "part");
        Files.writeString(app.resolve("OnUpgrade.ini"), "[Patch]\nfilename=patch-1.1\nfilesize=65536\n");
        Run r = run(app, "1.0", false, "yes");
        assertEquals(0, r.code(), r.lines().toString());
        assertTrue(r.said("message szMsgDownLoadError"), r.lines().toString());
        assertFalse(Files.exists(app.resolve("OnUpgrade.ini")) || Files.exists(app.resolve("Patch")), "the stale download is removed");
    }
}
