/*
 * Turns the AAR dependencies and the app's sources into inputs that a plain compile and
 * Robolectric can use, and main runs the steps in a fixed order. The static base and build paths
 * are set first in main, and every other method reads them. Resources move from extractRes, which
 * rewrites each library's res under aar-res and records its package and R.txt, into runAapt, which
 * builds resources.ap_ and the app's R.txt. writeLibraryR then reads that R.txt, so it has to run
 * after runAapt. Class files, sources and the test config go to separate trees under build and do
 * not depend on the resource steps.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven in generate-sources (see pom.xml). Maven has no Android plugin here, so this
 * does what the Android build would: unpacks the AARs' classes, makes their resources readable for
 * Debian's aapt (v1), runs aapt to make the resource apk and R, writes one R class per library
 * package, copies src/main/java less the exclusion list into the tree that the compilers read, and
 * tells Robolectric where the resource apk is.
 *
 * Usage: java AndroidPrep.java basedir buildDir exclusionsFile
 */
public class AndroidPrep {
    /**
     * Project root and Maven build directory, both absolute; set once in main before any other
     * method reads them.
     */
    static Path base, build;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        build = Paths.get(args[1]).toAbsolutePath();
        Path exclusions = Paths.get(args[2]);
        // Each list is sorted, so AARs are handled in file-name order, and that order decides
        // which copy wins a clash in unpackClasses.
        List<Path> mainAars = aars(build.resolve("aars/main"));
        List<Path> testAars = aars(build.resolve("aars/test"));
        for (Path aar : mainAars) unpackClasses(aar, build.resolve("classes"));
        for (Path aar : testAars) unpackClasses(aar, build.resolve("test-classes"));
        List<String[]> libs = new ArrayList<>(); // {package, R.txt path}
        List<Path> resDirs = new ArrayList<>();
        // Only main AARs contribute resources; test AARs give classes only.
        for (Path aar : mainAars) extractRes(aar, libs, resDirs);
        runAapt(resDirs);
        writeLibraryR(libs);
        copySources(exclusions);
        writeTestConfig();
    }

    static List<Path> aars(Path dir) throws IOException {
        // A missing folder means there are no AARs of that kind, not an error.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    static void unpackClasses(Path aar, Path out) throws IOException {
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            // Directories are skipped, and so is META-INF, except service
                            // registrations and .kotlin_module files, which ServiceLoader and the
                            // Kotlin compiler read.
                            if (c.isDirectory() || c.getName().startsWith("META-INF/") && !c.getName().startsWith("META-INF/services/")
                                    && !c.getName().endsWith(".kotlin_module")) continue;
                            Path target = out.resolve(c.getName());
                            // The first copy wins: an entry already written by an earlier jar or
                            // AAR is kept, and without this check Files.copy would throw on the
                            // existing file.
                            if (Files.exists(target)) continue;
                            Files.createDirectories(target.getParent());
                            Files.copy(jar, target);
                        }
                    }
                }
            }
        }
    }

    /** Copies an AAR's res into build/aar-res/NAME with the fix-ups aapt v1 needs. */
    static void extractRes(Path aar, List<String[]> libs, List<Path> resDirs) throws IOException {
        // Strips only a trailing .aar, so foo.aar gives aar-res/foo.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = build.resolve("aar-res/" + name);
        String pkg = null;
        boolean hasRes = false;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (n.equals("AndroidManifest.xml")) {
                    // Takes the first package attribute in the manifest text; if there is none,
                    // pkg stays null and the library gets no R class.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip, e));
                    if (m.find()) pkg = m.group(1);
                } else if (n.equals("R.txt")) {
                    Path t = dir.resolve("R.txt");
                    Files.createDirectories(dir);
                    Files.write(t, read(zip, e).getBytes(StandardCharsets.UTF_8));
                } else if (n.startsWith("res/") && !e.isDirectory()) {
                    // For res/values-v33/values.xml the folder is values-v33 and is dropped,
                    // because any -vN qualifier of 31 or more is skipped; drawable-v21 is kept.
                    String folder = n.substring(4, n.lastIndexOf('/'));
                    Matcher v = Pattern.compile("-v(\\d+)").matcher(folder);
                    if (v.find() && Integer.parseInt(v.group(1)) >= 31) continue;
                    Path target = dir.resolve(n);
                    Files.createDirectories(target.getParent());
                    if (n.endsWith(".xml")) {
                        Files.write(target, fixXml(read(zip, e), folder).getBytes(StandardCharsets.UTF_8));
                    } else {
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING); }
                    }
                    hasRes = true;
                }
            }
        }
        // hasRes stays false when the AAR has no res files, so no empty -S folder reaches aapt.
        if (hasRes) {
            inlineMacros(dir.resolve("res"));
            resDirs.add(dir.resolve("res"));
        }
        // A library is recorded only when both a package and an R.txt were found.
        if (pkg != null && Files.exists(dir.resolve("R.txt"))) libs.add(new String[]{pkg, dir.resolve("R.txt").toString()});
    }

    static String read(ZipFile zip, ZipEntry e) throws IOException {
        try (InputStream in = zip.getInputStream(e)) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    static String fixXml(String x, String folder) {
        x = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        x = x.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
        Matcher am = Pattern.compile("<attr [^>]*name=\"android:[^>]*>").matcher(x);
        StringBuilder ab = new StringBuilder();
        while (am.find()) am.appendReplacement(ab, Matcher.quoteReplacement(am.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
        am.appendTail(ab);
        x = ab.toString();
        // Runs before the general rename below, so the bare android:lStar declaration becomes a
        // local float attr named android_lStar instead of turning into app:lStar.
        x = x.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
        x = x.replace("android:lStar=", "app:lStar=");
        // Only the first selector gets the namespace, and only when app:lStar now appears and no
        // xmlns:app is there yet.
        if (x.contains("app:lStar=") && !x.contains("xmlns:app=")) x = x.replaceFirst("<selector", "<selector xmlns:app=\"http://schemas.android.com/apk/res-auto\"");
        if (folder.startsWith("layout")) x = x.replaceAll("\"@id/", "\"@+id/");
        if (x.contains("<declare-styleable")) x = dedupeStyleableAttrs(x);
        return x;
    }

    /**
     * Within each declare-styleable block, keeps the first attr of each name and deletes later
     * ones; seen is reset per block, so one attr can still appear in two styleables. Example: a
     * block holding attrs a, b, a keeps a and b. Both self-closing attrs and attrs with a body up
     * to </attr> count.
     */
    static String dedupeStyleableAttrs(String x) {
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>(.*?)</declare-styleable>").matcher(x);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            Set<String> seen = new HashSet<>();
            Matcher a = Pattern.compile("(?s)<attr name=\"([^\"]+)\"(?:[^>]*/>|[^>]*>.*?</attr>)").matcher(m.group());
            StringBuilder body = new StringBuilder();
            while (a.find()) a.appendReplacement(body, seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
            a.appendTail(body);
            m.appendReplacement(sb, Matcher.quoteReplacement(body.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** aapt v1 has no macro resources: put each macro's value where it is used and drop the macros. */
    static void inlineMacros(Path res) throws IOException {
        // Works in two passes over one file list. The first collects every macro definition in
        // this res tree and removes it from its file. The second replaces @macro/ references, so a
        // macro defined in one file can be used in another.
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        Pattern def = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        for (Path f : files) {
            String x = Files.readString(f);
            if (!x.contains("<macro")) continue;
            Matcher m = def.matcher(x);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            Files.writeString(f, def.matcher(x).replaceAll(""));
        }
        if (macros.isEmpty()) return;
        for (Path f : files) {
            String x = Files.readString(f);
            if (!x.contains("@macro/")) continue;
            // Up to five rounds, so macros whose values name other macros resolve. Example: a is
            // @macro/b and b is 4dp, which takes two rounds. A deeper chain stays as @macro/ text.
            for (int i = 0; i < 5 && x.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(x);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                m.appendTail(sb);
                x = sb.toString();
            }
            Files.writeString(f, x);
        }
    }

    /**
     * Builds one aapt package command from the app manifest, the app res followed by each library
     * res with overlays allowed, optional assets, and the framework apk that android: references
     * resolve against. It writes R.java under generated-sources/r, and R.txt and resources.ap_
     * under build/android.
     */
    static void runAapt(List<Path> resDirs) throws Exception {
        Path out = build.resolve("android");
        Path gen = build.resolve("generated-sources/r");
        Files.createDirectories(out);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString()));
        if (Files.isDirectory(base.resolve("src/main/res"))) cmd.addAll(List.of("-S", base.resolve("src/main/res").toString()));
        for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        cmd.addAll(List.of("-I", "/usr/share/android-framework-res/framework-res.apk", "-J", gen.toString(),
                "--output-text-symbols", out.toString(), "-F", out.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's output to the Maven log; a non-zero exit stops the build before
        // any R is copied.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // The code imports R from two more packages; they hold the same symbols.
        Path appR = gen.resolve("fendedor/ios/widget/topwidgets/R.java");
        // Copies the app's generated R into each listed package by swapping its package line, so
        // every copy has the same ids as the app's R.
        String r = Files.readString(appR);
        for (String pkg : List.of("app", "com.fendedor.ios.widget", "base", "app.permission")) {
            Path t = gen.resolve(pkg.replace('.', '/') + "/R.java");
            Files.createDirectories(t.getParent());
            Files.writeString(t, r.replace("package fendedor.ios.widget.topwidgets;", "package " + pkg + ";"));
        }
    }

    /** One R per library package, holding that library's symbols with the ids of this app's aapt run. */
    static void writeLibraryR(List<String[]> libs) throws IOException {
        // Maps each symbol in the app's R.txt to its final value text; the split limit of 4 keeps
        // a line such as int[] styleable Foo { 0x1, 0x2 } whole in the value field.
        Map<String, String> ids = new HashMap<>(); // "type name" -> value text
        for (String line : Files.readAllLines(build.resolve("android/R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) ids.put(f[1] + " " + f[2], f[3]);
        }
        // TreeMap and TreeSet sort packages, types and declarations, so the output does not change
        // from run to run; two libraries with the same package merge into one R, and identical
        // lines collapse.
        Map<String, Map<String, Set<String>>> byPkg = new TreeMap<>(); // pkg -> type -> "decl"
        for (String[] lib : libs) {
            // The app's own package is skipped, because runAapt already wrote its R.
            if (lib[0].equals("fendedor.ios.widget.topwidgets")) continue;
            Map<String, Set<String>> types = byPkg.computeIfAbsent(lib[0], k -> new TreeMap<>());
            for (String line : Files.readAllLines(Paths.get(lib[1]))) {
                String[] f = line.split(" ", 4);
                if (f.length < 3) continue;
                String value = ids.get(f[1] + " " + f[2]);
                // A library symbol that the app's R.txt lacks gets no field.
                if (value == null) continue;
                String javaType = f[0].equals("int[]") ? "int[]" : "int";
                // Example: int string title 0x7f120005 gives public static int title = 0x7f120005,
                // and an int[] line gives new int[] followed by its brace list.
                types.computeIfAbsent(f[1], k -> new TreeSet<>()).add("public static " + javaType + " " + f[2] + " = "
                        + (javaType.equals("int[]") ? "new int[]" + value : value) + ";");
            }
        }
        Path gen = build.resolve("generated-sources/r");
        for (Map.Entry<String, Map<String, Set<String>>> e : byPkg.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, Set<String>> t : e.getValue().entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String d : t.getValue()) sb.append("    ").append(d).append('\n');
                sb.append("  }\n");
            }
            sb.append("}\n");
            Path f = gen.resolve(e.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.toString());
        }
    }

    /** src/main/java less the exclusion list (files or folders, relative to src/main/java; # comments). */
    static void copySources(Path exclusionsFile) throws Exception {
        // Each exclusion line loses everything from # on, plus surrounding spaces; blank lines are
        // ignored.
        List<String> excluded = new ArrayList<>();
        for (String l : Files.readAllLines(exclusionsFile)) {
            l = l.replaceAll("#.*", "").trim();
            if (!l.isEmpty()) excluded.add(l.endsWith("/") ? l : l);
        }
        Path src = base.resolve("src/main/java");
        Path out = build.resolve("src-main");
        // Clears the previous copy deepest path first, so each folder is empty when it is deleted
        // and files removed from src no longer reach the compile tree.
        if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) {
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
        Set<String> compiled = new HashSet<>();
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(p).toString().replace('\\', '/');
                if (isExcluded(rel, excluded)) continue;
                Path t = out.resolve(rel);
                Files.createDirectories(t.getParent());
                Files.copy(p, t);
                // Recorded with the src/main/java prefix to match the paths that git reports in
                // firstCommitSources.
                compiled.add("src/main/java/" + rel);
            }
        }
        // stubs/<library>/java: stand-ins for outside code that no registry here serves (README); servers that
        // tests start (stubs/*-server) are test sources instead, see pom.xml.
        Path stubs = base.resolve("stubs");
        if (Files.isDirectory(stubs)) try (Stream<Path> s = Files.walk(stubs)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = stubs.relativize(p);
                String n = p.toString();
                // Keeps only .kt and .java files at stubs/<name>/java/..., skips names ending in
                // -server, and checks the exclusion list against paths written as stubs/...;
                // copies keep the same layout under src-main/stubs.
                if (rel.getNameCount() < 3 || !rel.getName(1).toString().equals("java") || rel.getName(0).toString().endsWith("-server")
                        || !(n.endsWith(".kt") || n.endsWith(".java")) || isExcluded("stubs/" + rel.toString().replace('\\', '/'), excluded)) continue;
                Path t = out.resolve("stubs").resolve(rel);
                Files.createDirectories(t.getParent());
                Files.copy(p, t);
            }
        }
        // Prints how many source files of the root commit, counted at their current paths, are in
        // the compile tree.
        List<String> first = firstCommitSources();
        long n = first.stream().filter(compiled::contains).count();
        System.out.println("first-commit source files compiled: " + n + " of " + first.size());
    }

    /**
     * Matches an exact path or anything under a folder entry; the slash added before the prefix
     * check keeps ui/ad from excluding ui/adapter/X.kt.
     */
    static boolean isExcluded(String rel, List<String> excluded) {
        for (String e : excluded) {
            String x = e.endsWith("/") ? e : e + "/";
            if (rel.equals(e) || rel.startsWith(x)) return true;
        }
        return false;
    }

    static List<String> firstCommitSources() throws Exception {
        // --max-parents=0 lists root commits; only the first one listed is used.
        Process root = new ProcessBuilder("git", "-C", base.toString(), "rev-list", "--max-parents=0", "HEAD").start();
        String first = new String(root.getInputStream().readAllBytes()).trim().split("\\s+")[0];
        Process ls = new ProcessBuilder("git", "-C", base.toString(), "ls-tree", "-r", "--name-only", first, "src/main/java").start();
        // A file moved or renamed since (git mv) counts under its new path.
        Process mv = new ProcessBuilder("git", "-C", base.toString(), "diff", "-M", "--name-status", "--diff-filter=R", first, "--", "src/main/java").start();
        Map<String, String> moved = new HashMap<>();
        // Each rename line has a status, the old path and the new path, separated by tabs, so
        // three fields map old to new; the diff runs from the root commit to the working tree.
        for (String l : new String(mv.getInputStream().readAllBytes()).split("\n")) {
            String[] f = l.split("\t");
            if (f.length == 3) moved.put(f[1], f[2]);
        }
        // Keeps the .kt and .java paths of the root commit's tree and swaps each renamed path for
        // its current one.
        return Arrays.stream(new String(ls.getInputStream().readAllBytes()).split("\n"))
                .filter(s -> s.endsWith(".kt") || s.endsWith(".java")).map(s -> moved.getOrDefault(s, s)).collect(Collectors.toList());
    }

    static void writeTestConfig() throws IOException {
        // Robolectric reads this file from the test classpath; it names the aapt output, the app
        // manifest and the package whose R holds the resource ids.
        Path f = build.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Files.writeString(f, "android_resource_apk=" + build.resolve("android/resources.ap_") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_custom_package=fendedor.ios.widget.topwidgets\n");
    }
}
