// Single-file Java program (run with `java tools/AndroidPrep.java key=value ...`, Java 11+).
// Android "mini build" for a Maven project without the Android SDK / Gradle:
//   1. explodes every AAR copied by maven-dependency-plugin:copy-dependencies,
//      puts classes.jar + libs/*.jar contents into target/classes (main AARs) or
//      target/test-classes (test-only AARs, e.g. androidx.test:monitor for Robolectric);
//   2. copies each AAR's res/ with fixes for Debian's aapt (aapt1, framework API 29):
//      <id> -> <item type="id">, duplicate <attr> in a declare-styleable, <macro> expansion,
//      drops res dirs qualified -v30+ and android: attrs unknown to framework-res.apk;
//   3. runs aapt package -> R.java of the app package + resources .ap_ (binary manifest + arsc);
//   4. writes an R.java for every AAR package from that AAR's R.txt (values taken from the app's
//      R.txt; styleable arrays rebuilt from the R.txt children, framework attr ids from android-all);
//   5. writes com/android/tools/test_config.properties for Robolectric (binary resources mode).
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidPrep {
  /**
   * Options parsed from the `key=value` arguments; `p()` and `main` read it. A later duplicate key
   * overrides an earlier one.
   */
  static Map<String, String> opt = new HashMap<>();
  /**
   * Unresolved symbols, shared by every `writeLibR` call. `main` writes the list to
   * unresolved-symbols.txt only when it is non-empty.
   */
  static List<String> MISSING = new ArrayList<>();
  /**
   * Set once in `main` before any call to `p()`. Every relative option path is resolved against
   * it.
   */
  static Path base;

  /**
   * Resolves the option value, or the default, against `base`. Example: with basedir=/proj and no
   * aarMain option, this gives /proj/target/aar/main. Following `Path.resolve`, an absolute option
   * value replaces `base` entirely.
   */
  static Path p(String key, String def) {
    return base.resolve(opt.getOrDefault(key, def)).normalize();
  }

  public static void main(String[] args) throws Exception {
    long t0 = System.currentTimeMillis();
    for (String a : args) {
      // The split is at the first '=' only, so "a=b=c" gives key a and value "b=c". Arguments with
      // no '=' or a leading '=' are ignored.
      int i = a.indexOf('=');
      if (i > 0) opt.put(a.substring(0, i), a.substring(i + 1));
    }
    base = Paths.get(opt.getOrDefault("basedir", ".")).toAbsolutePath().normalize();
    Path aarMain = p("aarMain", "target/aar/main");
    Path aarTest = p("aarTest", "target/aar/test");
    Path work = p("work", "target/android");
    Path classes = p("classes", "target/classes");
    Path testClasses = p("testClasses", "target/test-classes");
    Path manifest = p("manifest", "src/main/AndroidManifest.xml");
    Path appRes = p("res", "src/main/res");
    Path appAssets = p("assets", "src/main/assets");
    Path gen = p("gen", "target/generated-sources/aapt");
    Path testCfg = p("testConfigDir", "target/generated-test-resources/aapt");
    String aapt = opt.getOrDefault("aapt", "aapt");
    String framework = opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
    // A non-numeric maxResApi value makes `parseInt` throw `NumberFormatException`.
    int maxResV = Integer.parseInt(opt.getOrDefault("maxResApi", "29"));
    String androidAll = opt.get("androidAll");

    // Checked before any work because both `frameworkAttrs` and the aapt command need this file.
    if (!Files.isRegularFile(Paths.get(framework)))
      die("framework-res.apk not found at " + framework + " (apt-get install aapt android-framework-res)");
    Files.createDirectories(work);

    // ---- 1. explode AARs -------------------------------------------------
    List<Lib> libs = new ArrayList<>();
    // Only main AARs are kept in `libs`. Test AARs only unpack their classes, so their res, assets
    // and R.txt never reach aapt or R generation.
    for (Path aar : listAars(aarMain)) libs.add(explode(aar, aarMain, work.resolve("aar"), classes));
    for (Path aar : listAars(aarTest)) explode(aar, aarTest, work.resolve("aar-test"), testClasses);

    // ---- 2. sanitize resources --------------------------------------------
    Set<String> fwAttrs = frameworkAttrs(aapt, framework);
    // Macros come from the libs in sorted order, then the app. `putIfAbsent` keeps the first
    // definition, so an AAR macro wins over an app macro with the same name.
    Map<String, String> macros = new HashMap<>();
    List<Path> resDirs = new ArrayList<>();
    Path resWork = work.resolve("res");
    // The tree is cleared so that res from AARs no longer present does not reach aapt.
    deleteTree(resWork);
    for (Lib l : libs) if (l.res != null) collectMacros(l.res, macros);
    collectMacros(appRes, macros);
    int idx = 0;
    for (Lib l : libs) {
      if (l.res == null) continue;
      // The running three-digit prefix keeps output directories distinct when two AARs share a
      // file name. For example, it gives "000-core" and then "001-appcompat".
      Path out = resWork.resolve(String.format("%03d-%s", idx++, l.name));
      sanitizeTree(l.res, out, fwAttrs, macros, maxResV);
      resDirs.add(out);
    }
    Path appResOut = resWork.resolve("app");
    // `appResOut` exists only when `appRes` is a directory. Step 5 still records its path either
    // way.
    if (Files.isDirectory(appRes)) sanitizeTree(appRes, appResOut, fwAttrs, macros, maxResV);

    // merged assets: app first, then AARs (first wins)
    Path assetsOut = work.resolve("assets");
    deleteTree(assetsOut);
    Files.createDirectories(assetsOut);
    // `overwrite` is false and the app is copied first, so an asset path already present is never
    // replaced by a later AAR.
    if (Files.isDirectory(appAssets)) copyTree(appAssets, assetsOut, false);
    for (Lib l : libs) if (Files.isDirectory(l.dir.resolve("assets"))) copyTree(l.dir.resolve("assets"), assetsOut, false);

    // ---- 3. aapt ----------------------------------------------------------
    deleteTree(gen);
    Files.createDirectories(gen);
    Path apk = work.resolve("resources.ap_");
    // `--output-text-symbols` makes aapt write R.txt into `work`, which step 4 reads.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-I", framework, "-A", assetsOut.toString(),
        "-J", gen.toString(), "--output-text-symbols", work.toString(), "-F", apk.toString()));
    // The app's res directory is passed before the AAR res directories, which follow in `libs`
    // order.
    if (Files.isDirectory(appResOut)) { cmd.add("-S"); cmd.add(appResOut.toString()); }
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    // `run` ends the program if aapt exits non-zero, so the steps below always see aapt's outputs.
    run(cmd, work.resolve("aapt.log"));
    // aapt writes a Manifest class for the app's own permissions; the sources hold that class already
    String pkgDir = manifestPackage(manifest).replace('.', '/');
    if (Files.exists(base.resolve("src/main/java/" + pkgDir + "/Manifest.java"))) Files.deleteIfExists(gen.resolve("Manifest.java"));

    // ---- 4. R classes of the AAR packages ----------------------------------
    String appPkg = manifestPackage(manifest);
    // Keys look like "attr foo" and map to aapt's assigned values for the app.
    Map<String, String[]> appSyms = readRtxt(work.resolve("R.txt"));
    Map<String, Integer> fwIds = frameworkAttrIds(androidAll, aapt, framework);
    Map<String, List<String>> byPkg = new TreeMap<>();
    for (Lib l : libs) {
      Path rtxt = l.dir.resolve("R.txt");
      // Skipped cases: a lib without a manifest package; one whose package equals the app's, which
      // aapt's own R.java already covers; and one whose R.txt is absent or empty.
      if (l.pkg == null || l.pkg.equals(appPkg) || !Files.isRegularFile(rtxt) || Files.size(rtxt) == 0) continue;
      // Libs sharing a package are merged into one line list, so each package gets exactly one
      // R.java. The `TreeMap` orders the packages.
      byPkg.computeIfAbsent(l.pkg, k -> new ArrayList<>()).addAll(Files.readAllLines(rtxt));
    }
    int missing = 0;
    for (Map.Entry<String, List<String>> e : byPkg.entrySet())
      missing += writeLibR(gen, e.getKey(), e.getValue(), appSyms, fwIds);

    if (!MISSING.isEmpty())
      Files.write(work.resolve("unresolved-symbols.txt"), MISSING);
    // ---- 5. Robolectric test_config.properties ----------------------------
    Path cfg = testCfg.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Properties pr = new Properties();
    pr.setProperty("android_merged_manifest", manifest.toString());
    pr.setProperty("android_merged_resources", appResOut.toString());
    pr.setProperty("android_merged_assets", assetsOut.toString());
    pr.setProperty("android_resource_apk", apk.toString());
    pr.setProperty("android_custom_package", appPkg);
    try (Writer w = Files.newBufferedWriter(cfg)) { pr.store(w, "generated by tools/AndroidPrep.java"); }

    System.out.printf("[AndroidPrep] %d AARs (%d with res), %d library R classes (%d unresolved symbols, see target/android/unresolved-symbols.txt), app package %s, %d ms%n",
        libs.size(), resDirs.size(), byPkg.size(), missing, appPkg, System.currentTimeMillis() - t0);
  }

  // ------------------------------------------------------------------------
  static class Lib { String name, pkg; Path dir, res; }

  static List<Path> listAars(Path root) throws IOException {
    if (!Files.isDirectory(root)) return List.of();
    try (Stream<Path> s = Files.walk(root)) {
      return s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
  }

  static Lib explode(Path aar, Path root, Path workRoot, Path classesOut) throws IOException {
    // Keeps the AAR's subdirectory under `root` and strips ".aar" (4 chars). Example:
    // root/x/core-1.0.aar gives "x/core-1.0".
    String rel = root.relativize(aar).toString().replace(File.separatorChar, '/');
    rel = rel.substring(0, rel.length() - 4);
    Lib l = new Lib();
    l.name = aar.getFileName().toString().replaceAll("\\.aar$", "");
    l.dir = workRoot.resolve(rel);
    Path stamp = l.dir.resolve(".exploded");
    // The stamp records the size and file name. A differing stamp forces a fresh unzip.
    String sig = Files.size(aar) + " " + aar.getFileName();   // copy-dependencies re-copies: compare size, not mtime
    if (!Files.exists(stamp) || !Files.readString(stamp).equals(sig)) {
      deleteTree(l.dir);
      unzip(aar, l.dir, null);
      // The stamp is written only after the unzip completes, so an interrupted unzip is redone on
      // the next run.
      Files.writeString(stamp, sig);
    }
    Path mf = l.dir.resolve("AndroidManifest.xml");
    if (Files.isRegularFile(mf)) l.pkg = manifestPackage(mf);
    Path res = l.dir.resolve("res");
    if (Files.isDirectory(res)) {
      // `res` is set only if the tree holds at least one regular file, so a res tree of empty
      // directories is skipped.
      try (Stream<Path> s = Files.walk(res)) { if (s.anyMatch(Files::isRegularFile)) l.res = res; }
    }
    // classes.jar + libs/*.jar -> classesOut (skip the AAR's own R classes: we generate them)
    Path cstamp = l.dir.resolve(".classes-extracted");
    // Runs once per exploded directory, or again when `classesOut` is missing. Re-exploding
    // deletes `l.dir` along with this stamp, so the classes are extracted again.
    if (!Files.exists(cstamp) || !Files.isDirectory(classesOut)) {
      // Example: package androidx.core gives "androidx/core/R". The filter then drops R.class and
      // every R$*.class.
      String rPrefix = l.pkg == null ? null : l.pkg.replace('.', '/') + "/R";
      List<Path> jars = new ArrayList<>();
      if (Files.isRegularFile(l.dir.resolve("classes.jar"))) jars.add(l.dir.resolve("classes.jar"));
      if (Files.isDirectory(l.dir.resolve("libs")))
        try (Stream<Path> s = Files.list(l.dir.resolve("libs"))) {
          s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
      for (Path j : jars)
        unzip(j, classesOut, n -> !n.startsWith("META-INF/MANIFEST.MF")
            && !(rPrefix != null && (n.equals(rPrefix + ".class") || n.startsWith(rPrefix + "$"))));
      Files.writeString(cstamp, "");
    }
    return l;
  }

  interface NameFilter { boolean ok(String n); }

  static void unzip(Path zip, Path dest, NameFilter f) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        // Entries whose name contains ".." are skipped, as are entries the filter rejects. A null
        // filter accepts everything else.
        if (n.contains("..") || (f != null && !f.ok(n))) continue;
        Path out = dest.resolve(n);
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        // Parents are created here because a zip need not contain directory entries.
        Files.createDirectories(out.getParent());
        // Copies only the current entry's bytes; the `ZipInputStream` stops at the entry boundary.
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static String manifestPackage(Path mf) throws IOException {
    // A regex over the raw text, not an XML parse. It takes the first package="..." anywhere in
    // the file and yields null when there is none.
    Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(mf));
    return m.find() ? m.group(1) : null;
  }

  // ---- resource sanitizing ------------------------------------------------
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

  /**
   * Scans only .xml files whose parent directory name starts with "values". It stores each macro
   * body trimmed.
   */
  static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    if (!Files.isDirectory(res)) return;
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".xml") && x.getParent().getFileName().toString().startsWith("values"))::iterator) {
        String t = Files.readString(f);
        // A cheap `contains` check skips the regex for files without macros.
        if (!t.contains("<macro")) continue;
        Matcher m = MACRO.matcher(t);
        while (m.find()) macros.putIfAbsent(m.group(1), m.group(2).trim());
      }
    }
  }

  /**
   * Captures the number after "-v" only at the end of the name or before the next '-'. Example:
   * "drawable-v31" gives 31.
   */
  static final Pattern VQ = Pattern.compile("-v(\\d+)(?:$|-)");

  /**
   * Walks exactly one level of qualifier directories under `src`; top-level files are ignored.
   * Non-XML files are copied as-is, and XML is rewritten by `fixXml`.
   */
  static void sanitizeTree(Path src, Path dst, Set<String> fwAttrs, Map<String, String> macros, int maxV) throws IOException {
    try (DirectoryStream<Path> ds = Files.newDirectoryStream(src)) {
      for (Path d : ds) {
        if (!Files.isDirectory(d)) continue;
        String dn = d.getFileName().toString();
        Matcher m = VQ.matcher(dn);
        // Only the first -vN match counts. With maxV 29, "values-v30" is dropped and "values-v29"
        // is kept.
        if (m.find() && Integer.parseInt(m.group(1)) > maxV) continue;   // unknown to API-29 aapt/framework
        Path od = dst.resolve(dn);
        Files.createDirectories(od);
        try (DirectoryStream<Path> fs = Files.newDirectoryStream(d)) {
          for (Path f : fs) {
            Path of = od.resolve(f.getFileName().toString());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, of, StandardCopyOption.REPLACE_EXISTING); continue; }
            String t = Files.readString(f, StandardCharsets.UTF_8);
            Files.writeString(of, fixXml(t, dn.startsWith("values"), fwAttrs, macros), StandardCharsets.UTF_8);
          }
        }
      }
    }
  }

  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
  /**
   * The leading `\s*` is part of the match, so dropping an attr also removes its indentation.
   */
  static final Pattern ATTR_IN = Pattern.compile("\\s*<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
  static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
  /**
   * Matches only a numeric body ending in %, optionally %p. Example: <dimen name="w">30%</dimen>
   * becomes an item with format="fraction".
   */
  static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
  static final Pattern ID_REF = Pattern.compile("=\"@id/");
  static final Pattern ITEM_ANDROID = Pattern.compile("\\s*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL);
  static final Pattern XML_ANDROID_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)\\s*=\\s*\"[^\"]*\"");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  static String fixXml(String t, boolean values, Set<String> fw, Map<String, String> macros) {
    // macros (aapt2-only): expand references, drop definitions
    for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
      Matcher m = MACRO_REF.matcher(t);
      StringBuffer sb = new StringBuffer();
      while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
      m.appendTail(sb);
      t = sb.toString();
    }
    if (!values) {
      // aapt1 does not resolve @id/x used before the @+id/x that declares it in the same file
      t = ID_REF.matcher(t).replaceAll("=\"@+id/");
      // element attributes in the android namespace unknown to the API-29 framework
      Matcher m = XML_ANDROID_ATTR.matcher(t);
      StringBuffer sb = new StringBuffer();
      while (m.find()) m.appendReplacement(sb, fw.contains(m.group(1)) ? Matcher.quoteReplacement(m.group(0)) : "");
      m.appendTail(sb);
      return sb.toString();
    }
    // Definitions are removed only after all references have been expanded above.
    t = MACRO.matcher(t).replaceAll("");
    t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
    // aapt2 allows <dimen>30%</dimen>; aapt1 needs an explicit fraction format
    t = DIMEN_FRACTION.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    // declare-styleable: drop duplicate attrs and android: attrs unknown to the framework
    Matcher sm = STYLEABLE.matcher(t);
    StringBuffer sb = new StringBuffer();
    while (sm.find()) {
      // Duplicates are tracked per styleable, so the same attr in two different styleables is kept
      // in both.
      Set<String> seen = new HashSet<>();
      Matcher am = ATTR_IN.matcher(sm.group(2));
      StringBuffer body = new StringBuffer();
      while (am.find()) {
        String n = am.group(1);
        // The first occurrence of a name survives and later duplicates are dropped. Example: a
        // second <attr name="color"/> in one styleable is removed.
        boolean drop = !seen.add(n) || (n.startsWith("android:") && !fw.contains(n.substring(8)));
        String keep = am.group(0);
        // <attr format=".." name="android:x"/> redefines a framework attr: aapt1 rejects it
        if (n.startsWith("android:")) keep = FORMAT.matcher(keep).replaceAll("");
        am.appendReplacement(body, drop ? "" : Matcher.quoteReplacement(keep));
      }
      am.appendTail(body);
      // Uses `quoteReplacement` because attr bodies may contain '$'.
      sm.appendReplacement(sb, Matcher.quoteReplacement(sm.group(1) + body + sm.group(3)));
    }
    sm.appendTail(sb);
    t = sb.toString();
    // style items for unknown framework attrs
    Matcher im = ITEM_ANDROID.matcher(t);
    sb = new StringBuffer();
    while (im.find()) im.appendReplacement(sb, fw.contains(im.group(1)) ? Matcher.quoteReplacement(im.group(0)) : "");
    im.appendTail(sb);
    return sb.toString();
  }

  static Set<String> frameworkAttrs(String aapt, String fw) throws IOException, InterruptedException {
    Set<String> s = new HashSet<>();
    // Collects attr names from aapt's "spec resource" dump lines. Output is read to the end before
    // `waitFor`, so a full pipe cannot stall aapt.
    Process pr = new ProcessBuilder(aapt, "dump", "resources", fw).redirectErrorStream(true).start();
    Pattern pat = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+)");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(pr.getInputStream()))) {
      for (String line; (line = r.readLine()) != null; ) { Matcher m = pat.matcher(line); if (m.find()) s.add(m.group(1)); }
    }
    pr.waitFor();
    // An empty set means the dump failed or matched nothing, and the run stops.
    if (s.isEmpty()) die("could not read attrs of " + fw);
    return s;
  }

  // android:attr name -> id: from android-all's android.R$attr if given (covers attrs newer than
  // the API-29 framework-res.apk), else from framework-res.apk
  static Map<String, Integer> frameworkAttrIds(String androidAll, String aapt, String fw) throws Exception {
    Map<String, Integer> ids = new HashMap<>();
    // The same dump as in `frameworkAttrs`, this time also keeping the hex id. `parseLong` then a
    // cast handles any 8-digit value.
    Process pr = new ProcessBuilder(aapt, "dump", "resources", fw).redirectErrorStream(true).start();
    Pattern pat = Pattern.compile("spec resource 0x([0-9a-f]+) android:attr/([A-Za-z0-9_]+)");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(pr.getInputStream()))) {
      for (String line; (line = r.readLine()) != null; ) {
        Matcher m = pat.matcher(line);
        if (m.find()) ids.put(m.group(2), (int) Long.parseLong(m.group(1), 16));
      }
    }
    pr.waitFor();
    if (androidAll != null && Files.isRegularFile(Paths.get(androidAll))) {
      // The null parent class loader means `android.R$attr` is resolved only from the android-all
      // jar and bootstrap classes.
      try (URLClassLoader cl = new URLClassLoader(new URL[] {Paths.get(androidAll).toUri().toURL()}, null)) {
        Class<?> c = Class.forName("android.R$attr", false, cl);
        for (Field f : c.getFields())
          if (f.getType() == int.class && Modifier.isStatic(f.getModifiers())) ids.putIfAbsent(f.getName(), f.getInt(null));
      }
    }
    return ids;
  }

  // ---- R.txt handling -------------------------------------------------------
  // key "type name" -> {javaType, value}
  static Map<String, String[]> readRtxt(Path f) throws IOException {
    Map<String, String[]> m = new LinkedHashMap<>();
    for (String line : Files.readAllLines(f)) {
      // The limit of 4 keeps an array value such as "{ 0x1, 0x2 }" whole. Example: "int attr foo
      // 0x7f010000" gives key "attr foo" and value {"int", "0x7f010000"}. Lines with fewer than
      // four tokens are skipped.
      String[] p = line.trim().split("\\s+", 4);
      if (p.length < 4) continue;
      m.put(p[1] + " " + p[2], new String[] {p[0], p[3]});
    }
    return m;
  }

  static int writeLibR(Path gen, String pkg, List<String> lines, Map<String, String[]> app, Map<String, Integer> fwIds)
      throws IOException {
    Map<String, Map<String, String>> byType = new TreeMap<>();   // type -> name -> java decl
    int missing = 0;
    // An int[] styleable line opens a group, and the following int lines named group + "_" become
    // its children. Example: Foo, Foo_bar, Foo_android_text gives children [bar, android_text].
    String curStyleable = null;
    List<String> children = new ArrayList<>();
    List<String[]> styleables = new ArrayList<>();   // {name, children joined}
    for (String line : lines) {
      String[] p = line.trim().split("\\s+", 4);
      if (p.length < 4) continue;
      String jt = p[0], type = p[1], name = p[2];
      if (type.equals("styleable")) {
        if (jt.equals("int[]")) {
          // The previous group is flushed when the next one opens; the last group is flushed after
          // the loop.
          if (curStyleable != null) styleables.add(new String[] {curStyleable, String.join(",", children)});
          curStyleable = name; children = new ArrayList<>();
        } else if (curStyleable != null && name.startsWith(curStyleable + "_")) {
          children.add(name.substring(curStyleable.length() + 1));
        }
        continue;
      }
      String[] v = app.get(type + " " + name);
      // Values come from the app's R.txt by type and name. A symbol unknown there gets 0 and is
      // recorded as missing.
      String val = v != null ? v[1] : "0";
      if (v == null) { missing++; MISSING.add(pkg + ".R." + type + "." + name); }
      // Because the map is keyed by name, a symbol repeated across merged R.txt files of one
      // package appears once, with the last line winning.
      byType.computeIfAbsent(type, k -> new TreeMap<>()).put(name, "public static int " + name + " = " + val + ";");
    }
    if (curStyleable != null) styleables.add(new String[] {curStyleable, String.join(",", children)});
    Map<String, String> st = byType.computeIfAbsent("styleable", k -> new TreeMap<>());
    for (String[] s : styleables) {
      List<long[]> attrs = new ArrayList<>();   // {id, childIndex}
      String[] ch = s[1].isEmpty() ? new String[0] : s[1].split(",");
      for (int i = 0; i < ch.length; i++) {
        String a = ch[i];
        Integer id = null;
        // An "android_" child is looked up by its framework name. If that fails, it falls back to
        // an app attr with the literal child name. `Long.decode` accepts the 0x prefix.
        if (a.startsWith("android_")) id = fwIds.get(a.substring(8));
        if (id == null) {
          String[] v = app.get("attr " + a);
          if (v != null) id = (int) Long.decode(v[1]).longValue();
        }
        if (id == null) { missing++; MISSING.add(pkg + ".R.styleable." + s[0] + "_" + a); id = 0; }
        // Masking to an unsigned long makes the ordering unsigned. Unresolved ids (0) sort first.
        attrs.add(new long[] {id & 0xffffffffL, i});
      }
      // The array is sorted by id, and each child constant is set to its position in the sorted
      // array. Example: bar=0x7f040001 and android_text=0x01010014 give {0x01010014, 0x7f040001},
      // Foo_android_text=0 and Foo_bar=1.
      attrs.sort(Comparator.comparingLong(x -> x[0]));
      StringBuilder arr = new StringBuilder("public static final int[] " + s[0] + " = { ");
      for (int k = 0; k < attrs.size(); k++) {
        arr.append(String.format("0x%08x", attrs.get(k)[0])).append(k + 1 < attrs.size() ? ", " : " ");
        st.put(s[0] + "_" + ch[(int) attrs.get(k)[1]], "public static int " + s[0] + "_" + ch[(int) attrs.get(k)[1]] + " = " + k + ";");
      }
      arr.append("};");
      st.put(s[0], arr.toString());
    }
    // No styleable class is emitted when the package has none.
    if (st.isEmpty()) byType.remove("styleable");
    StringBuilder sb = new StringBuilder("/* generated by tools/AndroidPrep.java from the AAR's R.txt */\npackage " + pkg + ";\n\npublic final class R {\n");
    // Inner classes follow `TreeMap` order of the type names, and fields follow the order of their
    // names.
    for (Map.Entry<String, Map<String, String>> e : byType.entrySet()) {
      sb.append("  public static final class ").append(e.getKey()).append(" {\n");
      for (String d : e.getValue().values()) sb.append("    ").append(d).append('\n');
      sb.append("  }\n");
    }
    sb.append("}\n");
    Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(out.getParent());
    Files.writeString(out, sb.toString());
    return missing;
  }

  // ---- misc -----------------------------------------------------------------
  static void run(List<String> cmd, Path log) throws IOException, InterruptedException {
    // Merges aapt's stdout and stderr into the log file, which is rebuilt on each run.
    Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
    int rc = pr.waitFor();
    if (rc != 0) {
      List<String> l = Files.readAllLines(log);
      // On failure, shows up to 60 non-blank lines without "warning:", then exits with the log
      // path and the full command.
      l.stream().filter(x -> !x.contains("warning:") && !x.isBlank()).limit(60).forEach(System.err::println);
      die("aapt failed (exit " + rc + "), full log: " + log + "\ncommand: " + String.join(" ", cmd));
    }
  }

  static void copyTree(Path src, Path dst, boolean overwrite) throws IOException {
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : (Iterable<Path>) s::iterator) {
        // The walk includes `src` itself, which relativizes to "" and so maps onto `dst`.
        Path o = dst.resolve(src.relativize(f).toString());
        if (Files.isDirectory(f)) Files.createDirectories(o);
        else if (overwrite || !Files.exists(o)) Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) {
      // Reverse order puts every path after its parent's, so contents are deleted before their
      // directories.
      for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
    }
  }

  static void die(String msg) {
    System.err.println("[AndroidPrep] ERROR: " + msg);
    // Never returns; every caller relies on the exit to stop the build.
    System.exit(1);
  }
}
