/*
 * The build runs as one pass whose steps depend on each other's outputs. It splits the retrieved
 * artifacts into compile and test jars and unpacks each AAR, rewriting its res for aapt 1. It then
 * writes public.xml so aapt must give the app's own resources the ids in R.java, and rejects the
 * build if aapt's R.txt disagrees. It generates each library's R class from the library's R.txt
 * names and the built apk's values, compiles them, and puts that output first on the compile class
 * path. Unpacked AARs and fixed res folders stay under GEN_DIR and are reused on later runs.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * The Android part of the build, run by pom.xml's antrun step (single-file source launch):
 * unpacks the AARs that Ivy retrieved, compiles src/main/res with theirs through Debian's aapt
 * (ids pinned to the given R.java by a public.xml), writes the libraries' R classes, the merged
 * manifest and Robolectric's test_config.properties, and lists the class paths.
 *
 * Usage: java tools/AndroidBuild.java GEN_DIR TEST_OUTPUT_DIR
 */
public class AndroidBuild {
    /**
     * Written to test_config.properties as the package Robolectric uses for the app's R.
     */
    static final String PACKAGE = "com.ixlefen.bilu";
    /**
     * Passed to aapt with -I as the platform whose android: resources the app and libraries link
     * against.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Besides being an aapt input, it is scanned by writePublicXml and xmlName to find which
     * resources to pin.
     */
    static final Path RES = Paths.get("src/main/res");
    static final Path MANIFEST = Paths.get("src/main/AndroidManifest.xml");
    /**
     * The app compiles against this R.java, so the apk's ids must match the values in it.
     */
    static final Path APP_R = Paths.get("src/main/java/com/ixlefen/bilu/R.java");
    /** android:lStar (API 31), which Debian's framework-res (API 29) lacks. */
    static final int ANDROID_LSTAR = 0x01010647;

    public static void main(String[] args) throws Exception {
        // Both arguments are required; a missing one ends the run with
        // ArrayIndexOutOfBoundsException.
        Path gen = Paths.get(args[0]).toAbsolutePath();
        Path testOut = Paths.get(args[1]).toAbsolutePath();
        // Only the test retrieve is walked; the compile retrieve only decides whether each
        // artifact goes on the compile path or the test path.
        Map<String, Path> test = listArtifacts(gen.resolve("ivy/test"));
        Set<String> compile = listArtifacts(gen.resolve("ivy/compile")).keySet();
        dropJvmTwins(test);

        List<Path> compileJars = new ArrayList<>(), testJars = new ArrayList<>();
        List<Path> libRes = new ArrayList<>();
        Map<String, Path> libRTxt = new TreeMap<>();
        List<String> libActivities = new ArrayList<>();
        // The maps are TreeMaps, so jars are listed in key order and the class paths come out the
        // same on every run.
        for (Map.Entry<String, Path> e : test.entrySet()) {
            List<Path> jars = compile.contains(e.getKey()) ? compileJars : testJars;
            Path file = e.getValue();
            if (file.toString().endsWith(".jar")) {
                jars.add(file);
            } else if (file.toString().endsWith(".aar")) {
                Path dir = unpack(file, gen.resolve("aar").resolve(e.getKey()));
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                Path libs = dir.resolve("libs");
                // A library's bundled jars go on the same path as its classes.jar, sorted by name.
                if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                    s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
                if (Files.isDirectory(dir.resolve("res"))) libRes.add(fixLibraryRes(dir.resolve("res"), dir.resolve("res-fixed")));
                Path manifest = dir.resolve("AndroidManifest.xml");
                if (Files.exists(manifest)) {
                    String text = Files.readString(manifest);
                    Matcher pkg = Pattern.compile("package=\"([^\"]+)\"").matcher(text);
                    // An R class is written only for an AAR that has both a package attribute and
                    // an R.txt; two AARs with the same package keep the later one.
                    if (pkg.find() && Files.exists(dir.resolve("R.txt"))) libRTxt.put(pkg.group(1), dir.resolve("R.txt"));
                    // The pattern matches both self-closing activities and ones with a body;
                    // DOTALL lets the body span lines, and the lazy match stops at the first
                    // closing tag.
                    Matcher act = Pattern.compile("<activity\\b[^>]*?/>|<activity\\b[^>]*[^/]>.*?</activity>", Pattern.DOTALL).matcher(text);
                    while (act.find()) libActivities.add(act.group());
                }
            }
        }

        Path res = gen.resolve("res");
        Map<String, Map<String, Integer>> given = readRJava(APP_R);
        // This must run before aapt, which reads the generated public folder as a resource
        // directory.
        Map<String, Integer> pinned = writePublicXml(given, res.resolve("public/values/public.xml"));
        Path rTxtDir = Files.createDirectories(res.resolve("symbols"));
        // -m puts R.java under package folders in r-src, and --auto-add-overlay lets later -S
        // folders add resources that earlier ones lack.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "--min-sdk-version", "24", "--target-sdk-version", "35",
                "-M", MANIFEST.toString(), "-I", FRAMEWORK, "-F", res.resolve("resources.ap_").toString(),
                "-J", Files.createDirectories(res.resolve("r-src")).toString(),
                "--output-text-symbols", rTxtDir.toString(),
                "-S", res.resolve("public").toString(), "-S", RES.toString()));
        // Library res folders follow the app's own, each as its own -S.
        for (Path p : libRes) { aapt.add("-S"); aapt.add(p.toString()); }
        run(aapt);

        Map<String, String> symbols = readRTxt(rTxtDir.resolve("R.txt"));
        List<String> drift = new ArrayList<>();
        for (Map.Entry<String, Integer> p : pinned.entrySet()) {
            // R.txt keys carry an "int " prefix, e.g. "string app_name" is looked up as "int
            // string app_name"; Integer.decode reads its hex value.
            String built = symbols.get("int " + p.getKey());
            if (built == null || Integer.decode(built).intValue() != p.getValue())
                drift.add(p.getKey() + ": R.java " + Integer.toHexString(p.getValue()) + ", built " + built);
        }
        if (!drift.isEmpty()) throw new IllegalStateException("resource ids drift from R.java:\n" + String.join("\n", drift));

        Path rClasses = writeLibraryRClasses(libRTxt, symbols, gen.resolve("r-gen"), gen.resolve("r-classes"), compileJars);
        // The library R classes go first so they are found before any R class inside the jars.
        compileJars.add(0, rClasses);

        String manifest = Files.readString(MANIFEST).replace("</application>",
                String.join("\n", new LinkedHashSet<>(libActivities)) + "\n</application>");
        Files.writeString(gen.resolve("AndroidManifest.xml"), manifest);
        // Robolectric reads this file from the class path at
        // com/android/tools/test_config.properties to find the manifest, resources and package.
        Path config = Files.createDirectories(testOut.resolve("com/android/tools")).resolve("test_config.properties");
        Files.writeString(config, "android_merged_manifest=" + gen.resolve("AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + res.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + PACKAGE + "\n");
        Files.writeString(gen.resolve("compile.classpath"), join(compileJars));
        Files.writeString(gen.resolve("test.classpath"), join(testJars));
    }

    /** org__artifact → file, from Ivy's retrieve pattern org__artifact__rev(__classifier).ext. */
    static Map<String, Path> listArtifacts(Path dir) throws IOException {
        // Example: "androidx.core__core__1.12.0.aar" gives "androidx.core__core", and
        // "org__a__1.0__sources.jar" gives "org__a__sources". A later file with the same key
        // replaces an earlier one.
        Map<String, Path> out = new TreeMap<>();
        try (Stream<Path> s = Files.list(dir)) {
            for (Path p : s.sorted().collect(Collectors.toList())) {
                String[] parts = p.getFileName().toString().split("__");
                String key = parts[0] + "__" + parts[1] + (parts.length > 3 ? "__" + parts[3].replaceAll("\\.[a-z]+$", "") : "");
                // toRealPath resolves symbolic links, so the paths point at the real files.
                out.put(key, p.toRealPath());
            }
        }
        return out;
    }

    /** Drops foo-jvm / foo-desktop where foo-android is there too. */
    static void dropJvmTwins(Map<String, Path> artifacts) {
        // Example: "org__foo-jvm" is removed when "org__foo-android" is present; without a twin
        // the -jvm artifact stays.
        artifacts.keySet().removeIf(k -> (k.endsWith("-jvm") || k.endsWith("-desktop"))
                && artifacts.containsKey(k.replaceAll("-(jvm|desktop)$", "-android")));
    }

    static Path unpack(Path aar, Path dir) throws IOException {
        Path done = dir.resolve(".unpacked");
        // The marker holds the AAR's path, so a folder unpacked from the same path is reused
        // without re-reading the archive.
        if (Files.exists(done) && Files.readString(done).equals(aar.toString())) return dir;
        deleteTree(dir);
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String n = e.getName();
                // Only the classes, bundled jars, resources, R.txt and manifest are extracted.
                if (e.isDirectory() || !(n.equals("classes.jar") || n.startsWith("libs/") || n.startsWith("res/")
                        || n.equals("R.txt") || n.equals("AndroidManifest.xml"))) continue;
                Path out = dir.resolve(n).normalize();
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // This creates the folder even when no entry matched, so the marker can still be written.
        Files.createDirectories(dir);
        Files.writeString(done, aar.toString());
        return dir;
    }

    /** What aapt 1 with API 29's framework can't read: <id/> elements, -v30+ folders, android:lStar. */
    static Path fixLibraryRes(Path res, Path fixed) throws IOException {
        // An existing fixed folder is reused as it is.
        if (Files.exists(fixed)) return fixed;
        Pattern newer = Pattern.compile(".*-v(\\d+)(-.*)?");
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path d : dirs.collect(Collectors.toList())) {
                Matcher m = newer.matcher(d.getFileName().toString());
                // Example: "values-v31" and "values-night-v30" are skipped, while "drawable-v21"
                // is kept.
                if (m.matches() && Integer.parseInt(m.group(1)) >= 30) continue;
                try (Stream<Path> files = Files.list(d)) {
                    for (Path f : files.collect(Collectors.toList())) {
                        Path out = fixed.resolve(d.getFileName().toString()).resolve(f.getFileName().toString());
                        Files.createDirectories(out.getParent());
                        if (f.toString().endsWith(".xml")) {
                            // Each <id name=".."/> or empty <id> pair becomes <item type="id"
                            // .../>. The lStar attribute declaration and every lStar usage are
                            // removed. A format is dropped from any attr that names an android:
                            // attribute.
                            String text = Files.readString(f)
                                    .replaceAll("<id\\s+name=(\"[^\"]*\")\\s*/>", "<item type=\"id\" name=$1/>")
                                    .replaceAll("<id\\s+name=(\"[^\"]*\")\\s*>\\s*</id>", "<item type=\"id\" name=$1/>")
                                    .replaceAll("<attr\\s+name=\"android:lStar\"\\s*/>", "")
                                    .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                                    .replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
                            Files.writeString(out, text);
                        } else {
                            // Copying without a replace option relies on the fixed folder having
                            // been absent at the start.
                            Files.copy(f, out);
                        }
                    }
                }
            }
        }
        return fixed;
    }

    /** type → name → id, from the given R.java. */
    static Map<String, Map<String, Integer>> readRJava(Path r) throws IOException {
        Map<String, Map<String, Integer>> out = new TreeMap<>();
        String type = null;
        Pattern cls = Pattern.compile("\\s*public static final class (\\w+) \\{");
        // Only decimal values match, e.g. "public static int app_name = 2131689500;".
        Pattern field = Pattern.compile("\\s*public static int (\\w+) = (\\d+);");
        for (String line : Files.readAllLines(r)) {
            Matcher m = cls.matcher(line);
            if (m.matches()) { type = m.group(1); continue; }
            m = field.matcher(line);
            // Styleable fields hold indexes into attribute arrays rather than resource ids, so
            // they are not pinned.
            if (m.matches() && !type.equals("styleable"))
                out.computeIfAbsent(type, t -> new TreeMap<>()).put(m.group(1), Integer.parseInt(m.group(2)));
        }
        return out;
    }

    /** Pins every resource that src/main/res holds to its R.java id; returns "type name" → id. */
    static Map<String, Integer> writePublicXml(Map<String, Map<String, Integer>> given, Path publicXml) throws IOException {
        Set<String> present = new TreeSet<>();
        if (Files.isDirectory(RES)) try (Stream<Path> s = Files.walk(RES)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // The type is the folder name up to its first dash, e.g. "drawable-hdpi" gives
                // "drawable". The name is cut at the first dot, e.g. "ic_back.9.png" gives
                // "ic_back".
                String dir = f.getParent().getFileName().toString().split("-")[0];
                String name = f.getFileName().toString().replaceAll("\\..*$", "");
                if (!dir.equals("values")) present.add(dir + " " + name);
                if (!f.toString().endsWith(".xml")) continue;
                String text = Files.readString(f);
                Matcher m = Pattern.compile("@\\+id/(\\w+)").matcher(text);
                while (m.find()) present.add("id " + m.group(1));
                if (!dir.equals("values")) continue;
                m = Pattern.compile("<(string-array|string|color|dimen|style|attr|bool|integer|array|item)\\b([^>]*)>").matcher(text);
                while (m.find()) {
                    Matcher n = Pattern.compile("name=\"([^\"]+)\"").matcher(m.group(2));
                    Matcher t = Pattern.compile("type=\"(\\w+)\"").matcher(m.group(2));
                    if (!n.find()) continue;
                    // An <item> counts only with a type attribute, and string-array is filed as
                    // array.
                    String type = m.group(1).equals("item") ? (t.find() ? t.group(1) : null)
                            : m.group(1).equals("string-array") ? "array" : m.group(1);
                    // Dots become underscores as in R.java, e.g. style "Theme.Bilu" becomes "style
                    // Theme_Bilu".
                    if (type != null) present.add(type + " " + n.group(1).replace('.', '_'));
                }
            }
        }
        Map<String, Integer> pinned = new TreeMap<>();
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String p : present) {
            String[] tn = p.split(" ");
            Integer id = given.getOrDefault(tn[0], Map.of()).get(tn[1]);
            // Resources absent from R.java are left unpinned for aapt to number freely.
            if (id == null) continue;
            pinned.put(p, id);
            xml.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", tn[0], xmlName(tn[0], tn[1]), id));
        }
        Files.createDirectories(publicXml.getParent());
        Files.writeString(publicXml, xml.append("</resources>\n"));
        // An id that only a layout's @+id creates must be declared for public.xml to pin it.
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Only ids that were pinned are declared.
        for (String p : pinned.keySet())
            if (p.startsWith("id ")) ids.append(String.format("    <item type=\"id\" name=\"%s\"/>%n", p.substring(3)));
        Files.writeString(publicXml.resolveSibling("ids.xml"), ids.append("</resources>\n"));
        return pinned;
    }

    /** A style's R name has underscores where its XML name has dots. */
    static String xmlName(String type, String rName) throws IOException {
        if (!type.equals("style")) return rName;
        // Every XML file under src/main/res is scanned again for each style, and the first style
        // whose dotted name matches wins.
        try (Stream<Path> s = Files.walk(RES)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = Pattern.compile("<style\\s+name=\"([^\"]+)\"").matcher(Files.readString(f));
                while (m.find()) if (m.group(1).replace('.', '_').equals(rName)) return m.group(1);
            }
        }
        // With no match, the R name is used unchanged.
        return rName;
    }

    /** "int type name" / "int[] styleable name" → value, from aapt's R.txt. */
    static Map<String, String> readRTxt(Path rTxt) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            // A line such as "int string app_name 0x7f0f001c" is split into four parts, and lines
            // with fewer parts are skipped.
            String[] p = line.split(" ", 4);
            if (p.length == 4) out.put(p[0] + " " + p[1] + " " + p[2], p[3]);
        }
        // ColorStateListItem gets android:lStar back, which the fix above removed for aapt.
        String csl = out.get("int[] styleable ColorStateListItem");
        // Only an array that lacks lStar is changed, so running this twice changes it once.
        if (csl != null && !csl.contains("0x" + Integer.toHexString(ANDROID_LSTAR))) {
            List<Integer> ids = Arrays.stream(csl.replaceAll("[{} ]", "").split(","))
                    .filter(s -> !s.isEmpty()).map(Integer::decode).collect(Collectors.toList());
            List<Integer> old = new ArrayList<>(ids);
            ids.add(ANDROID_LSTAR);
            // The array stays sorted by id. Example: { 0x010101a5, 0x0101031f, 0x7f030028 } gains
            // 0x01010647 at index 2, so the index of 0x7f030028 moves from 2 to 3.
            Collections.sort(ids);
            out.put("int[] styleable ColorStateListItem", "{ " + ids.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", ")) + " }");
            for (Map.Entry<String, String> e : out.entrySet())
                if (e.getKey().startsWith("int styleable ColorStateListItem_"))
                    e.setValue(String.valueOf(ids.indexOf(old.get(Integer.parseInt(e.getValue())))));
            // This new key is added only after the loop, since adding a key while iterating the
            // map would throw ConcurrentModificationException.
            out.put("int styleable ColorStateListItem_android_lStar", String.valueOf(ids.indexOf(ANDROID_LSTAR)));
        }
        return out;
    }

    /** One R class a library package, its own names with the ids of the built apk. */
    static Path writeLibraryRClasses(Map<String, Path> libRTxt, Map<String, String> symbols, Path src, Path classes,
                                     List<Path> classpath) throws IOException {
        // Sources are regenerated from scratch on every run.
        deleteTree(src);
        List<File> files = new ArrayList<>();
        for (Map.Entry<String, Path> lib : libRTxt.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String line : Files.readAllLines(lib.getValue())) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                String key = p[0] + " " + p[1] + " " + p[2];
                // The name comes from the library's R.txt and the value from the merged build, so
                // library code sees the apk's ids; names the build lacks are left out.
                String value = symbols.get(key);
                if (value == null) continue;
                types.computeIfAbsent(p[1], t -> new StringBuilder()).append(String.format("    public static %s %s = %s;%n",
                        p[0], p[2], p[0].equals("int[]") ? "new int[] " + value : value));
            }
            StringBuilder java = new StringBuilder("package " + lib.getKey() + ";\n\npublic final class R {\n");
            types.forEach((t, body) -> java.append("  public static final class ").append(t).append(" {\n").append(body).append("  }\n"));
            Path file = src.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, java.append("}\n"));
            files.add(file.toFile());
        }
        deleteTree(classes);
        Files.createDirectories(classes);
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, null)) {
            // Annotation processing is disabled; any compile error stops the build.
            if (!javac.getTask(null, fm, null, List.of("-d", classes.toString(), "-nowarn", "-proc:none"), null,
                    fm.getJavaFileObjectsFromFiles(files)).call()) throw new IllegalStateException("library R classes");
        }
        return classes;
    }

    static void run(List<String> command) throws IOException, InterruptedException {
        // inheritIO shows aapt's own output; the error message names only the first two words of
        // the command.
        Process p = new ProcessBuilder(command).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", command.subList(0, 2)));
    }

    static String join(List<Path> paths) {
        return paths.stream().map(Path::toString).collect(Collectors.joining(File.pathSeparator));
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order deletes children before their parent folders.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
