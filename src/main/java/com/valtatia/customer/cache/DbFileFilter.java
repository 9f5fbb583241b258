/*
 * Accepts only regular files whose names start with DB_, then one to three digits, then .db. The
 * end is not anchored, so DB_12.db and DB_12.db-journal pass, while DB_1234.db and directories do
 * not.
 */
package com.valtatia.customer.cache;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class DbFileFilter implements FileFilter {

    @Override
    public boolean accept(File file) {
        if (file.isFile()) {
            String name = file.getName();
            Pattern p = Pattern.compile("^DB_[0-9]{1,3}\\.db");
            Matcher matcher = p.matcher(name);
            return matcher.find();
        }
        return false;
    }
}
