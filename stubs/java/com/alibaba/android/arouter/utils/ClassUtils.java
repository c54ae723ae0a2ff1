// Stand-in for ARouter's ClassUtils, which lists the route classes by scanning the APK's dex files; there are no
// dex files on the JVM, so this lists the classes of the package on the class path instead.
package com.alibaba.android.arouter.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class ClassUtils {

    /**
     * The names of the top-level classes in packageName.
     */
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> classNames = new HashSet<>();
        String path = packageName.replace('.', '/');
        Enumeration<URL> roots = ClassUtils.class.getClassLoader().getResources(path);
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("jar".equals(root.getProtocol())) {
                JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    if (name.startsWith(path + "/") && name.indexOf('/', path.length() + 1) < 0) {
                        addClass(classNames, name.replace('/', '.'));
                    }
                }
            } else {
                String[] files = new File(root.getFile()).list();
                if (files != null) {
                    for (String file : files) {
                        addClass(classNames, packageName + "." + file);
                    }
                }
            }
        }
        return classNames;
    }

    /**
     * No dex files to scan.
     */
    public static List<String> getSourcePaths(Context context) {
        return new ArrayList<>();
    }

    private static void addClass(Set<String> classNames, String fileName) {
        if (fileName.endsWith(".class")) {
            classNames.add(fileName.substring(0, fileName.length() - ".class".length()));
        }
    }
}
