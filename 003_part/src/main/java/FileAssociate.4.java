import java.io.File;
import java.io.IOException;

public class FileAssociate {
    /**
     * Links the shared icons into the oxygen theme. Oxygen names carry no gnome-mime- prefix, for
     * example application-x-eit.svg rather than gnome-mime-application-x-eit.svg.
     */
    private static void addYozoIconForOxygen(boolean isUOF) throws IOException, InterruptedException {
        // Runtime.exec with one string splits it on whitespace and runs ln directly, not through a
        // shell. The paths must therefore stay free of spaces, and no quoting or globbing applies.
        Process process = Runtime.getRuntime().exec(
        "ln -s /usr/share/yozofileicon/yozo.svg /usr/share/icons/oxygen/scalable/mimetypes/application-x-eio.svg");
        // Each waitFor makes the links get created one at a time, in order. The exit status is not
        // read. If a link of that name already exists, ln -s leaves it in place and the following
        // links are still attempted.
        process.waitFor();

        process = Runtime.getRuntime().exec(
        "ln -s /usr/share/yozofileicon/eit.svg /usr/share/icons/oxygen/scalable/mimetypes/application-x-eit.svg");
        process.waitFor();

        process = Runtime.getRuntime().exec(
        "ln -s /usr/share/yozofileicon/ect.svg /usr/share/icons/oxygen/scalable/mimetypes/application-x-ect.svg");
        process.waitFor();

        process = Runtime.getRuntime().exec(
        "ln -s /usr/share/yozofileicon/eiw.svg /usr/share/icons/oxygen/scalable/mimetypes/application-x-eiw.svg");
        process.waitFor();

        process = Runtime.getRuntime().exec(
        "ln -s /usr/share/yozofileicon/ees.svg /usr/share/icons/oxygen/scalable/mimetypes/application-x-ees.svg");
        process.waitFor();

        // The four UOF icons are linked only when isUOF is set. The five other icons are always
        // linked.
        if (isUOF) {
            process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/uof.svg /usr/share/icons/oxygen/scalable/mimetypes/application-uof.svg");
            process.waitFor();

            process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/uot.svg /usr/share/icons/oxygen/scalable/mimetypes/application-uot.svg");
            process.waitFor();

            process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/uos.svg /usr/share/icons/oxygen/scalable/mimetypes/application-uos.svg");
            process.waitFor();

            process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/uop.svg /usr/share/icons/oxygen/scalable/mimetypes/application-uop.svg");
            process.waitFor();
        }
    }

    /**
     * Links the icons under gnome-mime- names into a single theme: gnome when isGnomeExist is
     * true, hicolor otherwise, never both. delUsrShareEIOIcons takes the same flag to pick the
     * directory it removes from. Both calls need the same value for the links to be found again.
     */
    private static void addUsrShareEIOIcons(boolean isGnomeExist, boolean isUOF) throws IOException, InterruptedException {
        if (isGnomeExist) {
            Process process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/yozo.svg /usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-eio.svg");
            process.waitFor();

            process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/eit.svg /usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-eit.svg");
            process.waitFor();

            process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/ect.svg /usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-ect.svg");
            process.waitFor();

            process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/eiw.svg /usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-eiw.svg");
            process.waitFor();

            process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/ees.svg /usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-ees.svg");
            process.waitFor();

            if (isUOF) {
                process = Runtime.getRuntime().exec(
                "ln -s /usr/share/yozofileicon/uof.svg /usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uof.svg");
                process.waitFor();

                process = Runtime.getRuntime().exec(
                "ln -s /usr/share/yozofileicon/uot.svg /usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uot.svg");
                process.waitFor();

                process = Runtime.getRuntime().exec(
                "ln -s /usr/share/yozofileicon/uos.svg /usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uos.svg");
                process.waitFor();

                process = Runtime.getRuntime().exec(
                "ln -s /usr/share/yozofileicon/uop.svg /usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uop.svg");
                process.waitFor();
            }
        }
        else {
            // hicolor receives the same gnome-mime- names used for the gnome theme.
            Process process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/yozo.svg /usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-x-eio.svg");
            process.waitFor();

            process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/eit.svg /usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-x-eit.svg");
            process.waitFor();

            process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/ect.svg /usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-x-ect.svg");
            process.waitFor();

            process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/eiw.svg /usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-x-eiw.svg");
            process.waitFor();

            process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/ees.svg /usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-x-ees.svg");
            process.waitFor();

            if (isUOF) {
               process = Runtime.getRuntime().exec(
               "ln -s /usr/share/yozofileicon/uof.svg /usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-uof.svg");
               process.waitFor();

               process = Runtime.getRuntime().exec(
               "ln -s /usr/share/yozofileicon/uot.svg /usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-uot.svg");
               process.waitFor();

               process = Runtime.getRuntime().exec(
               "ln -s /usr/share/yozofileicon/uos.svg /usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-uos.svg");
               process.waitFor();

               process = Runtime.getRuntime().exec(
               "ln -s /usr/share/yozofileicon/uop.svg /usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-uop.svg");
               process.waitFor();
            }
        }
    }

    /** del system file type icon
     * @param isMS boolean
     * @param isRtf boolean
     * @param isUninstall boolean
     * @throws IOException
     * @throws InterruptedException
     */
    private static void delMimeIcon(boolean isMS, boolean isRtf, boolean isUninstall) throws IOException, InterruptedException {
        File temp;
        // Backups kept under the zzeio prefix are moved back to the standard gnome-mime names. mv
        // -f replaces whatever icon currently holds that name. A backup that does not exist is
        // skipped.
        if (isMS) {
            temp = new File("/usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-msword.png");
            if (temp.exists()) {
                Process process = Runtime.getRuntime().exec(
                "mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-msword.png " +
                       "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-msword.png");
                process.waitFor();
            }

            temp = new File("/usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-vnd.ms-excel.png");
            if (temp.exists()) {
                Process process = Runtime.getRuntime().exec(
                "mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-vnd.ms-excel.png " +
                       "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-vnd.ms-excel.png");
                process.waitFor();
            }

            temp = new File("/usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-vnd.ms-powerpoint.png");
            if (temp.exists()) {
                Process process = Runtime.getRuntime().exec(
                "mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-vnd.ms-powerpoint.png " +
                       "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-vnd.ms-powerpoint.png");
                process.waitFor();
            }
        }

        if (isRtf) {
            temp = new File("/usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-rtf.png");
            if (temp.exists()) {
                Process process = Runtime.getRuntime().exec(
                "mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-rtf.png " +
                       "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-rtf.png");
                process.waitFor();
            }
        }

        // Removes all nine PNG icons, including the four UOF ones, without any isUOF check. rm -f
        // ignores files that are absent.
        if (isUninstall) {
            Process process = Runtime.getRuntime().exec(
                "rm -f " +
                "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-x-eio.png " +
                "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-x-eit.png " +
                "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-x-ect.png " +
                "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-x-eiw.png " +
                "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-x-ees.png " +

                "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-uof.png " +
                "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-uot.png " +
                "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-uos.png " +
                "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-uop.png"
                );
            process.waitFor();
        }
    }

    /**
     * Undoes the icon setup on uninstall. The theme directories are probed once here, so every
     * step below works from the same snapshot. isChange and isAppend are only passed on to the
     * modifyIconFor methods.
     */
    private static void delIconForUnins(boolean isSuSE, boolean updateOPT, boolean[] isChange, boolean[] isAppend, boolean oxygenExist) throws IOException, InterruptedException {
        boolean isGnomeScalable = (new File("/usr/share/icons/gnome/scalable/mimetypes")).exists();
        boolean tangoThemeExist = (new File("/usr/share/icons/Tango")).exists();
        boolean isHumanity = (new File("/usr/share/icons/Humanity/mimes")).exists();

        final boolean isNeoKylin = (new File("/etc/neokylin-release")).exists();
        if (isSuSE) {
            // On SuSE with updateOPT, only the /opt/gnome tree is cleaned. The /usr/share gnome,
            // hicolor and Tango icons are left alone in this branch.
            if (updateOPT) {
                modifyIconForSuseOPT(isChange, isAppend);
                //gnome mime
                Process process = Runtime.getRuntime().exec(
                        "rm -f " +
                        "/opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-eio.svg " +
                        "/opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-eit.svg " +
                        "/opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-ect.svg " +
                        "/opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-eiw.svg " +
                        "/opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-ees.svg " +

                        "/opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uof.svg " +
                        "/opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uot.svg " +
                        "/opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uos.svg " +
                        "/opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uop.svg"
                                );
                process.waitFor();
            }
            else {
                // modifyIconForGnome runs only when the gnome scalable directory exists.
                // delUsrShareEIOIcons runs in either case and uses the same flag to choose between
                // gnome and hicolor.
                if (isGnomeScalable) {
                    modifyIconForGnome(isChange, isAppend);
                }

                delUsrShareEIOIcons(isGnomeScalable);

                // Tango icons are handled only when /usr/share/icons/Tango exists at the time of
                // the call.
                if (tangoThemeExist) {
                    modifyIconForSuseTango(isChange, isAppend);

                    //tango theme
                    Process process = Runtime.getRuntime().exec("rm -f " +
                                                           "/usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-x-eio.svg " +
                                                           "/usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-x-eit.svg " +
                                                           "/usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-x-ect.svg " +
                                                           "/usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-x-eiw.svg " +
                                                           "/usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-x-ees.svg " +

                                                           "/usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-uof.svg " +
                                                           "/usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-uot.svg " +
                                                           "/usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-uos.svg " +
                                                           "/usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-uop.svg"
                                                           );
                    process.waitFor();
                }
            }
        }
        else {
            if (isGnomeScalable) {
                modifyIconForGnome(isChange, isAppend);
            }

            delUsrShareEIOIcons(isGnomeScalable);

            if (isHumanity) {
                modifyIconForHuman(isChange, isAppend);
            }
        }

        if (isNeoKylin) {
            boolean neoKylinIconsExist = false;
            // This step needs both /etc/neokylin-release and the gnome 48x48 mimetypes directory
            // to exist.
            File file = new File("/usr/share/icons/gnome/48x48/mimetypes/");
            if (file.exists()) {
                neoKylinIconsExist = true;
            }

            if (neoKylinIconsExist) {
                modifyIconForNeoKylin(isChange, isAppend);
                // The cache rebuild is forced with -f. It runs only when the gnome scalable
                // directory is absent.
                if (!isGnomeScalable) {
                    executeCommand("gtk-update-icon-cache -f /usr/share/icons/gnome");
                }
            }
        }

        // oxygenExist comes from the caller rather than being probed here. The oxygen names have
        // no gnome-mime- prefix.
        if (oxygenExist) {
            modifyIconForOxygen(isChange, isAppend);
            Process process = Runtime.getRuntime().exec(
            "rm -f " +
            "/usr/share/icons/oxygen/scalable/mimetypes/application-x-eio.svg " +
            "/usr/share/icons/oxygen/scalable/mimetypes/application-x-eit.svg " +
            "/usr/share/icons/oxygen/scalable/mimetypes/application-x-ect.svg " +
            "/usr/share/icons/oxygen/scalable/mimetypes/application-x-eiw.svg " +
            "/usr/share/icons/oxygen/scalable/mimetypes/application-x-ees.svg " +

            "/usr/share/icons/oxygen/scalable/mimetypes/application-uof.svg " +
            "/usr/share/icons/oxygen/scalable/mimetypes/application-uot.svg " +
            "/usr/share/icons/oxygen/scalable/mimetypes/application-uos.svg " +
            "/usr/share/icons/oxygen/scalable/mimetypes/application-uop.svg"
            );
            process.waitFor();
        }

        // Runs once, after every removal above, with the theme flags probed at the start of this
        // method.
        refreshIconCache(isSuSE, updateOPT, tangoThemeExist, oxygenExist, isHumanity, isGnomeScalable, true);
    }
    /**
     * Mirrors addUsrShareEIOIcons. It removes from gnome when isGnomeExist is true and from
     * hicolor otherwise. All nine names are listed whether or not the UOF links were made, and rm
     * -f skips names that are absent.
     */
    private static void delUsrShareEIOIcons(boolean isGnomeExist) throws IOException, InterruptedException {
        //gnome mime theme
        Process process = Runtime.getRuntime().exec(isGnomeExist ?
            "rm -f " +
            "/usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-eio.svg " +
            "/usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-eit.svg " +
            "/usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-ect.svg " +
            "/usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-eiw.svg " +
            "/usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-ees.svg " +

            "/usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uof.svg " +
            "/usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uot.svg " +
            "/usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uos.svg " +
            "/usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uop.svg"
            :"rm -f " +
            "/usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-x-eio.svg " +
            "/usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-x-eit.svg " +
            "/usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-x-ect.svg " +
            "/usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-x-eiw.svg " +
            "/usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-x-ees.svg " +

            "/usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-uof.svg " +
            "/usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-uot.svg " +
            "/usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-uos.svg " +
            "/usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-uop.svg"
            );
        process.waitFor();
    }

}
