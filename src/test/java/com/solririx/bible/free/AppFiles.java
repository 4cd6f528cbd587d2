/*
 * Test helper that resets the app's database file before a screen opens it. noDatabase removes the
 * file and its SQLite side files and makes sure the folder exists; freshDatabase then copies the
 * bundled raw file into place.
 */
package com.solririx.bible.free;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The app's real database file, as SplashScreen leaves it; Android would have made its folder. */
class AppFiles {
    static final File RAW = new File("src/main/res/raw/taglog");
    static final File DATABASE = new File("/data/data/com.solririx.tagalog.free.bible/databases/htmldatabase.db");

    static File noDatabase() {
        DATABASE.getParentFile().mkdirs();
        // The journal, WAL and shared-memory files are removed too, so no leftover is paired with
        // a new copy.
        for (String end : new String[]{"", "-journal", "-wal", "-shm"}) {
            new File(DATABASE.getPath() + end).delete();
        }
        return DATABASE;
    }

    static File freshDatabase() throws Exception {
        Files.copy(RAW.toPath(), noDatabase().toPath(), StandardCopyOption.REPLACE_EXISTING);
        return DATABASE;
    }
}
