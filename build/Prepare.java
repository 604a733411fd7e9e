/*
 * Builds the Android pieces a plain Maven build lacks: library classes, library resources and the
 * R classes. main walks the sorted AARs once; each one may be swapped for a jetified copy, then
 * has its jars merged into target/classes by unpackJar and its res/ files copied, patched where
 * XML, into target/aar-res/<name>. Two lists fill across the loop: resource folders for aapt's -S
 * flags, and the packages whose R some class uses. A single aapt run then gets both lists.
 * target/aar-res is wiped at the start; target/classes is not.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven in the initialize phase (java source launcher, jetifier on the class path):
 * unpacks every AAR that maven-dependency-plugin copied into target/aars (its jars into target/classes,
 * its res/ for aapt), jetifies the ones still built on the old support library, then makes R and
 * target/resources.ap_ with Debian's aapt.
 * Arguments: the target directory and the framework-res.apk to link against.
 */
public class Prepare {
    /**
     * Captures the value of the first package attribute, so `package="com.example.lib"` yields
     * com.example.lib.
     */
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        // args[0] is the target directory; args[1] is only read later, as aapt's -I input.
        Path target = Path.of(args[0]);
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path resRoot = target.resolve("aar-res");
        // Clears the last run's resources, so an AAR that has been removed no longer adds a -S
        // folder.
        deleteTree(resRoot);
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        List<Path> aars;
        try (Stream<Path> list = Files.list(target.resolve("aars"))) {
            // Sorting by path keeps the order of the -S flags and the package list the same on
            // every run.
            aars = list.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
        for (Path aar : aars) {
            // Only a trailing .aar is cut, so foo-1.0.aar becomes foo-1.0, used both for the
            // resource folder and for the jetified file.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            if (onSupportLibrary(aar)) {
                // From here on aar is the rewritten copy, so its classes and resources come from
                // the jetified archive.
                aar = jetify(aar, target.resolve("jetified/" + name + ".aar"));
            }
            boolean usesR = false;
            String pkg = null;
            // Entries keep their res/ prefix, so a file lands in aar-res/<name>/res/..., which is
            // why the res child is checked below.
            Path res = resRoot.resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                ZipEntry manifest = zip.getEntry("AndroidManifest.xml");
                if (manifest != null) {
                    Matcher m = PACKAGE.matcher(new String(zip.getInputStream(manifest).readAllBytes(), StandardCharsets.UTF_8));
                    // With no manifest or no package attribute, pkg stays null and the R scan
                    // below is switched off.
                    pkg = m.find() ? m.group(1) : null;
                }
                // For com.example.lib this is "com/example/lib/R$", the prefix shared by inner
                // classes such as R$string in class bytes.
                String rClass = pkg == null ? null : pkg.replace('.', '/') + "/R$";
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    String n = entry.getName();
                    if (entry.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        usesR |= unpackJar(zip.getInputStream(entry).readAllBytes(), classes, rClass);
                    } else if (n.startsWith("res/")) {
                        Path out = res.resolve(n);
                        Files.createDirectories(out.getParent());
                        byte[] data = zip.getInputStream(entry).readAllBytes();
                        Files.write(out, n.endsWith(".xml") ? patch(n, data) : data);
                    }
                }
            }
            // Only an AAR that actually holds resources adds a -S folder.
            if (Files.isDirectory(res.resolve("res"))) resDirs.add(res.resolve("res").toString());
            // usesR can only be true when rClass, and so pkg, is non-null; the contains check
            // stops two AARs adding the same package twice.
            if (usesR && !packages.contains(pkg)) packages.add(pkg);
        }
        Path gen = Files.createDirectories(target.resolve("generated-sources/r"));
        // The app's own manifest and res come first; -f overwrites an earlier output and -m puts
        // R.java in package folders under -J.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"));
        for (String dir : resDirs) {
            aapt.add("-S");
            aapt.add(dir);
        }
        // Joined with colons, e.g. "a.b:c.d", so aapt also writes an R class in each library
        // package for the library code to find.
        aapt.addAll(List.of("-A", "src/main/assets", "-I", args[1], "-J", gen.toString(),
                "--extra-packages", String.join(":", packages), "-F", target.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's output to the build log; the call blocks until aapt exits.
        int exit = new ProcessBuilder(aapt).inheritIO().start().waitFor();
        if (exit != 0) throw new IllegalStateException("aapt failed: " + exit);
    }

    /** True when the AAR's classes name android/support and never androidx. */
    private static boolean onSupportLibrary(Path aar) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            // An AAR without classes.jar is never jetified.
            ZipEntry jar = zip.getEntry("classes.jar");
            if (jar == null) return false;
            try (ZipInputStream in = new ZipInputStream(zip.getInputStream(jar))) {
                boolean support = false;
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    // ISO-8859-1 maps each byte to one char, so the ASCII class names in the bytes
                    // can be found by plain contains.
                    String cls = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
                    // One androidx reference anywhere decides at once, even after support
                    // references were seen.
                    if (cls.contains("androidx/")) return false;
                    support |= cls.contains("android/support/");
                }
                return support;
            }
        }
    }

    private static Path jetify(Path aar, Path out) throws IOException {
        Files.createDirectories(out.getParent());
        // Uses jetifier's default mapping config.
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        // A single mapping from the input AAR to out; the caller then reads out instead.
        processor.transform2(Set.of(new FileMapping(aar.toFile(), out.toFile())), true, false);
        return out;
    }

    /** Unpacks a jar into classes; answers whether any of its classes uses the library's R. */
    private static boolean unpackJar(byte[] jar, Path classes, String rClass) throws IOException {
        boolean usesR = false;
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Skips folders, the jar manifest and the .SF/.RSA/.DSA signature files, which
                // describe one jar and not the merged folder.
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
                byte[] data = in.readAllBytes();
                if (rClass != null && n.endsWith(".class")) {
                    // A match in any one class marks the whole jar as using R.
                    usesR |= new String(data, StandardCharsets.ISO_8859_1).contains(rClass);
                }
                Path out = classes.resolve(n);
                Files.createDirectories(out.getParent());
                Files.write(out, data);
            }
        }
        return usesR;
    }

    /** The three patterns of AAR resources that Debian's aapt v1 refuses. */
    private static byte[] patch(String name, byte[] data) {
        String xml = new String(data, StandardCharsets.UTF_8);
        if (name.startsWith("res/values")) {
            // In values files, `<id name="x"/>` becomes `<item type="id" name="x"/>`, and format
            // is dropped from android: attrs in either attribute order, so `<attr
            // name="android:textSize" format="dimension"/>` becomes `<attr
            // name="android:textSize"/>`.
            xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"android:", "<attr name=\"android:");
        } else if (name.startsWith("res/layout")) {
            // "@id/x" becomes "@+id/x", so the id is declared where the layout uses it.
            xml = xml.replace("\"@id/", "\"@+id/");
        }
        return xml.getBytes(StandardCharsets.UTF_8);
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> walk = Files.walk(dir)) {
            // Reverse order puts each child path before its parent, so every folder is already
            // empty when it is deleted.
            for (Path p : walk.sorted((a, b) -> b.compareTo(a)).toList()) Files.delete(p);
        }
    }
}
