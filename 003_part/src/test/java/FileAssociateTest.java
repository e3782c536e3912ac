import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs "java FileAssociate OPT" as its users do, through stubs/fileassociate/sandbox: as root in a
 * private mount namespace whose /etc, /opt, /usr/share and /usr/local changes land under a
 * temporary folder, set up beforehand with the desktop, MIME-list and icon files of the case.
 */
class FileAssociateTest {
    @TempDir Path dir;
    Path apps, icons, system;
    String name; // the prefix of the program's .desktop files, read from the tool

    @BeforeEach
    void desktop() throws Exception {
        assumeTrue("root".equals(System.getProperty("user.name")), "needs root for mount namespaces");
        Field all = FileAssociate.class.getDeclaredField("ALL_DESK");
        all.setAccessible(true);
        name = new File((String) all.get(null)).getName().replace(".desktop", "");
        apps = Files.createDirectories(dir.resolve("usr/share/applications"));
        for (String app : new String[] { "calc", "writer", "impress", "pdf" }) {
            write(apps.resolve(name + "-" + app + ".desktop"), "[Desktop Entry]\nName=" + app + "\nMimeType=text/x-old;\n");
        }
        write(apps.resolve(name + ".desktop"), "[Desktop Entry]\nMimeType=text/plain;" + String.join(";",
            "application/msexcel", "application/x-msexcel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.template", "application/vnd.ms-excel",
            "application/mspowerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/vnd.openxmlformats-officedocument.presentationml.template", "application/vnd.ms-powerpoint",
            "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.template", "application/vnd.ms-word",
            "application/rtf", "text/rtf", "application/pdf") + ";\n");
        write(apps.resolve("defaults.list"), "[Default Applications]\napplication/msword=other.desktop;\n");
        write(apps.resolve("mimeinfo.cache"), "[MIME Cache]\napplication/vnd.ms-excel=other.desktop;\n");
        icons = Files.createDirectories(dir.resolve("usr/share/icons/gnome/scalable/mimetypes"));
        write(icons.resolve("application-vnd.openxmlformats-officedocument.wordprocessingml.document.svg"), "theme");
        Path own = Files.createDirectories(dir.resolve("usr/share/" + name + "fileicon"));
        for (String icon : new String[] { "msdoc", "msxls", "msppt", "pdf" }) {
            write(own.resolve(icon + ".svg"), icon);
        }
        system = dir.resolve(installPath().substring(1) + "/System");
    }

    @Test
    @Timeout(value = 2, unit = TimeUnit.MINUTES, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void installThenUninstall() throws Exception {
        Path bin = Files.createDirectories(dir.resolve("bin")); // a service cache rebuild that says much
        write(bin.resolve("kbuildsycoca"), "#!/bin/sh\nhead -c 1000000 /dev/zero\n");
        assertTrue(bin.resolve("kbuildsycoca").toFile().setExecutable(true));
        run(List.of("PATH=" + bin + File.pathSeparator + System.getenv("PATH")), "-i");
        String list = read(apps.resolve("defaults.list"));
        assertTrue(list.contains("application/msword=" + name + "-writer.desktop;other.desktop;"), list);
        assertTrue(list.contains("application/vnd.ms-powerpoint=" + name + "-impress.desktop;"), list);
        assertTrue(list.contains("application/x-eio=" + name + ".desktop;"), list);
        String cache = read(apps.resolve("mimeinfo.cache"));
        assertTrue(cache.contains("application/vnd.ms-excel=" + name + "-calc.desktop;other.desktop;"), cache);
        assertTrue(read(apps.resolve(name + "-writer.desktop")).contains("MimeType=application/msword;"));
        assertEquals("[Desktop Entry]\nMimeType=text/plain;", read(apps.resolve(name + ".desktop")));
        Path doc = icons.resolve("application-vnd.openxmlformats-officedocument.wordprocessingml.document.svg");
        assertEquals("/usr/share/" + name + "fileicon/msdoc.svg", Files.readSymbolicLink(doc).toString());
        assertTrue(Files.exists(system.resolve(".msfilelink-w.conf")));

        run("-u");
        assertEquals("[Default Applications]\napplication/msword=other.desktop;", read(apps.resolve("defaults.list")));
        assertEquals("[MIME Cache]\napplication/vnd.ms-excel=other.desktop;", read(apps.resolve("mimeinfo.cache")));
        assertEquals("theme", read(doc));
        assertFalse(Files.exists(icons.resolve("application-msword.svg")));
        assertFalse(Files.exists(system.resolve(".msfilelink-w.conf")));
    }

    @Test
    void installWithNoneSelected() throws Exception {
        run("-n");
        assertTrue(read(apps.resolve(name + "-calc.desktop")).endsWith("\nMimeType="));
        assertEquals("[Desktop Entry]\nMimeType=text/plain;", read(apps.resolve(name + ".desktop")));
        String list = read(apps.resolve("defaults.list"));
        assertTrue(list.contains("application/x-eiw=" + name + ".desktop;"), list);
        assertFalse(list.contains(name + "-"), list);
        assertFalse(Files.exists(icons.resolve("application-msword.svg")));

        write(apps.resolve(name + ".desktop"), "[Desktop Entry]\nMimeType=text/plain;application/msexcel;\n");
        run("-n"); // a combined entry with fewer types than the tool gives it keeps them
        assertEquals("[Desktop Entry]\nMimeType=text/plain;application/msexcel;", read(apps.resolve(name + ".desktop")));
    }

    @Test
    void removeAndChangeOnlyTheSelectedTypes() throws Exception {
        run("-i");
        run("-d", "4"); // word only
        String list = read(apps.resolve("defaults.list"));
        assertFalse(list.contains(name + "-writer.desktop"), list);
        assertTrue(list.contains("application/vnd.ms-excel=" + name + "-calc.desktop;"), list);
        assertFalse(Files.exists(system.resolve(".msfilelink-w.conf")));
        assertTrue(Files.exists(system.resolve(".msfilelink-c.conf")));

        run("-c", "x", "1", "4"); // word files back to the word application
        list = read(apps.resolve("defaults.list"));
        assertTrue(list.contains("application/msword=" + name + "-writer.desktop;"), list);
        assertTrue(read(apps.resolve(name + "-writer.desktop")).contains("MimeType=application/msword;"));
        assertTrue(Files.exists(system.resolve(".msfilelink-w.conf")));
        assertEquals("37 01000 2\n2 01000 03000\n", tail(read(system.resolve("link.log")), 2));

        run("-c", "x", "0", "1"); // spreadsheet already with its own application: taken off
        assertFalse(read(apps.resolve("defaults.list")).contains(name + "-calc.desktop"));
        assertTrue(read(apps.resolve(name + "-calc.desktop")).endsWith("\nMimeType="));
        assertFalse(Files.exists(system.resolve(".msfilelink-c.conf")));
    }

    @Test
    void linkListDesktopAndDeltree() throws Exception {
        Files.createDirectories(system);
        write(system.resolve(".link"), "d1=/home/a/Desktop/x.desktop\nd3=/home/a/Desktop/y.desktop");
        Path home = Files.createDirectories(dir.resolve("home"));
        write(Files.createDirectories(home.resolve(".config")).resolve("user-dirs.dirs"),
            "XDG_MUSIC_DIR=\"$HOME/Music\"\nXDG_DESKTOP_DIR=\"$HOME/Work Desk\"\n");
        Path tree = Files.createDirectories(dir.resolve("tree/a/b"));
        write(tree.resolve("c"), "c");
        assertEquals("[d1=/home/a/Desktop/x.desktop, d3=/home/a/Desktop/y.desktop]\n" + home + "/Work Desk\nfalse\n",
            run(List.of("HOME=" + home, "MAIN=FileAssociateTest$PublicCalls"), dir.resolve("tree").toString()));
    }

    /** Prints the results of the public calls that main doesn't reach, inside the sandbox. */
    public static class PublicCalls {
        public static void main(String[] args) {
            System.out.println(FileAssociate.getLinkList());
            System.out.println(FileAssociate.getDesktop());
            FileAssociate.deltree(new File(args[0]));
            System.out.println(new File(args[0]).exists());
        }
    }

    private String run(String... args) throws Exception {
        return run(List.of(), args);
    }

    private String run(List<String> env, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of("../stubs/fileassociate/sandbox", dir.toString(),
            "target/classes" + File.pathSeparator + "target/test-classes"));
        cmd.addAll(List.of(args));
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT);
        for (String e : env) {
            pb.environment().put(e.substring(0, e.indexOf('=')), e.substring(e.indexOf('=') + 1));
        }
        Process p = pb.start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, p.waitFor(), out);
        return out;
    }

    private static String installPath() throws IOException {
        String constants = new String(Files.readAllBytes(Path.of("target/classes/FileAssociate.class")), StandardCharsets.ISO_8859_1);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/usr/local/[A-Za-z0-9_/]*").matcher(constants);
        String shortest = null;
        while (m.find()) {
            if (shortest == null || m.group().length() < shortest.length()) shortest = m.group();
        }
        return shortest;
    }

    private static String tail(String text, int lines) {
        String[] all = text.split("\n");
        StringBuilder sb = new StringBuilder();
        for (int i = all.length - lines; i < all.length; i++) sb.append(all[i]).append('\n');
        return sb.toString();
    }

    private static String read(Path p) throws IOException {
        return Files.readString(p);
    }

    private static void write(Path p, String text) throws IOException {
        Files.writeString(p, text);
    }
}
