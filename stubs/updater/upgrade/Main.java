// Stand-in for the resource patch's installer: the updater loads upgrade.Main from Patch/patch.jar
// and calls main({"res"}); this one records its arguments in the file "installed" beside the jar,
// then ends the updater's process, as the installer does when done.
package upgrade;

import java.io.File;
import java.nio.file.Files;

public class Main {
    public static void main(String[] args) throws Exception {
        File jar = new File(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Files.writeString(new File(jar.getParentFile(), "installed").toPath(), "upgrade.Main " + String.join(" ", args) + "\n");
        System.exit(0);
    }
}
