/*
 * Gets Android resources and classes ready for a plain JVM build by driving aapt from Java. main
 * reads its settings from environment variables and asks aapt about framework-res. It then unpacks
 * the AARs, copies their res trees through rewrite and expands macros across the copies. After one
 * aapt package run it edits the generated R.java and writes the other R files and the Robolectric
 * properties. The static fields frameworkApi, frameworkAttrs and droppedStyleableAttrs are shared
 * state. They must be filled before copyTree and rewrite run, and fixAppR reads what rewrite
 * recorded, so the order of steps in main cannot change.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android build steps that Maven has no plugin for (run by tools/android-prep.sh in generate-sources):
 *  1. unzip every AAR copied by maven-dependency-plugin to target/aars/{main,test};
 *     its classes.jar + libs/*.jar go to target/classes (main) or target/test-classes (test);
 *  2. copy each AAR's res/ with rewrites that Debian's aapt (v1) needs for aapt2-era resources;
 *  3. run aapt once over app res + extra res dirs + all AAR res (first -S wins, later ones are
 *     overlays): R.java for the app package and a resources APK for Robolectric; every other
 *     package (EXTRA_R_PACKAGES and each AAR's manifest package) gets an R whose nested classes
 *     extend the app's (the JVM resolves R$id.x of a subclass in its superclass);
 *  4. write com/android/tools/test_config.properties into target/test-classes;
 * Usage: java AndroidPrep.java  (all settings from environment variables, see main()).
 */
public class AndroidPrep {
  /**
   * Set once in main: base is the project root, build the output directory (default base/target).
   */
  static Path build, base;
  /**
   * API level taken from framework-res; copyTree skips AAR resource directories whose -vN
   * qualifier is above it.
   */
  static int frameworkApi;
  /**
   * android:attr names that aapt can link against; rewrite keeps an android: attribute only if its
   * name is in this set.
   */
  static Set<String> frameworkAttrs;
  /** styleable name -> android attrs (newer than framework-res) taken out for aapt, put back into R afterwards */
  static Map<String, Set<String>> droppedStyleableAttrs = new TreeMap<>();
  /**
   * Finds the first version qualifier that ends a directory name or is followed by another
   * qualifier, e.g. "values-night-v31" gives 31.
   */
  static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(-|$)");

  public static void main(String[] args) throws Exception {
    base = Paths.get(env("BASEDIR", ".")).toAbsolutePath();
    build = Paths.get(env("BUILD_DIR", base.resolve("target").toString())).toAbsolutePath();
    String pkg = env("ANDROID_PACKAGE", null);
    Path manifest = Paths.get(env("ANDROID_MANIFEST", base.resolve("src/main/AndroidManifest.xml").toString()));
    Path rGen = Paths.get(env("R_GEN_DIR", build.resolve("generated-sources/r").toString()));
    String frameworkRes = env("FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk");
    String aapt = env("AAPT", "aapt");
    // Both framework values must be set before the AAR loop, because copyTree and rewrite read
    // them.
    frameworkApi = frameworkApi(aapt, frameworkRes); // Debian 12's framework-res.apk: 29 (Android 10)
    frameworkAttrs = frameworkAttrs(aapt, frameworkRes);
    List<Path> appRes = new ArrayList<>();
    appRes.add(base.resolve("src/main/res"));
    // Splits on whitespace, colons or commas; an unset variable yields a single empty token, which
    // is skipped.
    for (String s : env("EXTRA_RES_DIRS", "").split("[\\s:,]+")) if (!s.isEmpty()) appRes.add(Paths.get(s));
    List<String> extraPkgs = new ArrayList<>();
    for (String s : env("EXTRA_R_PACKAGES", "").split("[\\s:,]+")) if (!s.isEmpty()) extraPkgs.add(s);
    Path assetsDir = base.resolve("src/main/assets");

    long t0 = System.currentTimeMillis();
    Path x = build.resolve("aar-x");
    Path resOut = build.resolve("aar-res");
    // The output directories are cleared each run so files from AARs no longer present don't
    // remain; merged-assets gets the app assets first, then AAR assets are copied over them.
    deleteTree(x);
    deleteTree(resOut);
    Path mergedAssets = build.resolve("merged-assets");
    deleteTree(mergedAssets);
    Files.createDirectories(mergedAssets);
    if (Files.isDirectory(assetsDir)) copyTree(assetsDir, mergedAssets, false);

    // 1. AARs
    List<Path> aarRes = new ArrayList<>();
    // TreeSet keeps AAR packages sorted and once each, so AARs sharing a package yield a single R.
    Set<String> aarPkgs = new TreeSet<>();
    // The main scope is handled before test; each scope unpacks classes into its own Maven output
    // directory.
    for (String scope : List.of("main", "test")) {
      Path dir = build.resolve("aars").resolve(scope);
      if (!Files.isDirectory(dir)) continue;
      Path classesOut = build.resolve(scope.equals("main") ? "classes" : "test-classes");
      Files.createDirectories(classesOut);
      List<Path> aars;
      try (Stream<Path> s = Files.list(dir)) {
        // Sorting fixes the AAR order between runs, and with it the -S overlay order and which
        // AAR's asset wins on a name clash.
        aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
      }
      for (Path aar : aars) {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dest = x.resolve(name);
        unzip(aar, dest);
        // Jars are unpacked over the same classes directory, so a later jar replaces a class file
        // of the same path.
        if (Files.exists(dest.resolve("classes.jar"))) unzip(dest.resolve("classes.jar"), classesOut);
        Path libs = dest.resolve("libs");
        if (Files.isDirectory(libs)) {
          try (Stream<Path> s = Files.list(libs)) {
            for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzip(j, classesOut);
          }
        }
        Path m = dest.resolve("AndroidManifest.xml");
        if (Files.exists(m)) {
          // Regex read of the first package="..." attribute, not an XML parse.
          Matcher mm = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(read(m));
          if (mm.find()) aarPkgs.add(mm.group(1));
        }
        Path res = dest.resolve("res");
        // A res directory holding only empty subdirectories is skipped, so aapt is never given an
        // empty -S.
        if (Files.isDirectory(res) && hasFiles(res)) {
          Path r2 = resOut.resolve(name);
          // With rewriting on, copyTree drops -vN directories newer than framework-res and applies
          // the aapt v1 rewrites, which also fill droppedStyleableAttrs.
          copyTree(res, r2, true);
          aarRes.add(r2);
        }
        Path assets = dest.resolve("assets");
        if (Files.isDirectory(assets)) copyTree(assets, mergedAssets, false);
        Files.delete(aar); // next build copies the current set again: no stale versions
      }
    }
    // Runs after every AAR is copied, because the macro table is shared: a macro defined in one
    // AAR's res can be used by another.
    expandMacros(aarRes);

    // 3. aapt
    deleteTree(rGen);
    // Cleared so R files of packages that are gone don't stay in the generated sources.
    Files.createDirectories(rGen);
    Path apk = build.resolve("android-resources.ap_");
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", frameworkRes, "-J", rGen.toString(), "-F", apk.toString(),
        "-A", mergedAssets.toString(), "--no-version-vectors"));
    if (pkg != null) { cmd.add("--custom-package"); cmd.add(pkg); }
    // App res comes first and so wins; extra dirs follow, then AAR res in sorted order as
    // overlays; app dirs that don't exist are left out.
    for (Path r : appRes) if (Files.isDirectory(r)) { cmd.add("-S"); cmd.add(r.toString()); }
    for (Path r : aarRes) { cmd.add("-S"); cmd.add(r.toString()); }
    run(cmd);
    // R.java for the app package only; every other package gets R.<type> subclasses of it (below)
    Path appR = rGen.resolve(pkg.replace('.', '/')).resolve("R.java");
    // fixAppR returns the nested class names (attr, id, ...) so each subclass R mirrors the same
    // set.
    List<String> types = fixAppR(appR);
    // Extra packages come first in their given order, then AAR packages; the app package is
    // removed because it already has the real R.
    Set<String> others = new LinkedHashSet<>(extraPkgs);
    others.addAll(aarPkgs);
    others.remove(pkg);
    for (String other : others) writeSubR(rGen, other, pkg, types);

    // 4. Robolectric: tell it where the resources are
    Path tc = build.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(tc.getParent());
    Properties p = new Properties();
    p.setProperty("android_resource_apk", apk.toString());
    p.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    p.setProperty("android_merged_assets", mergedAssets.toString());
    if (pkg != null) p.setProperty("android_custom_package", pkg);
    try (Writer w = Files.newBufferedWriter(tc)) { p.store(w, "written by tools/AndroidPrep.java"); }
    // The count adds one for the app package itself.
    System.out.println("[android-prep] " + aarRes.size() + " AAR res dirs, R for " + (others.size() + 1)
        + " packages, " + (System.currentTimeMillis() - t0) + " ms");
  }

  // ---- resource rewrites for aapt v1 ----
  static final Pattern ID_TAG = Pattern.compile("<id(\\s[^>]*?)/>");
  /**
   * Matches a bare number with an optional % or %p, e.g. "30%" or "-5%p"; dimens with units are
   * left alone.
   */
  static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
  static final Pattern ATTR_TAG = Pattern.compile("<attr\\s[^>]*>");
  static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\s+name=\"([^\"]+)\"\\s*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
  static final Pattern STYLEABLE_ANDROID_ATTR = Pattern.compile("\\s*<attr\\s+name=\"android:(\\w+)\"\\s*/>");
  static final Pattern STYLE_ANDROID_ITEM = Pattern.compile("\\s*<item\\s+name=\"android:(\\w+)\"\\s*>[^<]*</item>");
  static final Pattern ANDROID_XML_ATTR = Pattern.compile("\\s+android:(\\w+)\\s*=\\s*\"[^\"]*\"");

  /**
   * Regex-based, so tags must be laid out as the patterns expect. values selects the rewrites for
   * files in values* directories; all other XML gets the attribute rewrites.
   */
  static String rewrite(String xml, boolean values) {
    if (values) {
      // aapt2's <id name="x"/> shorthand -> <item type="id" name="x"/>
      xml = ID_TAG.matcher(xml).replaceAll("<item type=\"id\"$1/>");
      // <dimen name="x">30%</dimen>: aapt v1 wants the fraction format spelled out
      xml = DIMEN_FRACTION.matcher(xml).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
      // <attr format=".." name="android:x"/> inside declare-styleable: aapt v1 takes it as a redefinition
      xml = ATTR_TAG.matcher(xml).replaceAll(m -> Matcher.quoteReplacement(
          m.group().contains("name=\"android:") ? m.group().replaceAll("\\sformat=\"[^\"]*\"", "") : m.group()));
      // <attr name="android:lStar"/> (API 31) in a styleable: take out now, put back into R.java later
      xml = STYLEABLE.matcher(xml).replaceAll(m -> {
        // Within one styleable body, android: attrs unknown to framework-res are removed and
        // recorded under the styleable's name; known ones are kept verbatim.
        String body = STYLEABLE_ANDROID_ATTR.matcher(m.group(3)).replaceAll(a -> {
          if (frameworkAttrs.contains(a.group(1))) return Matcher.quoteReplacement(a.group());
          // TreeSet keeps each styleable's dropped attrs sorted and once each even if several AARs
          // declare them.
          droppedStyleableAttrs.computeIfAbsent(m.group(2), k -> new TreeSet<>()).add(a.group(1));
          return "";
        });
        // quoteReplacement keeps any $ or backslash in the original text literal rather than
        // treating it as a group reference.
        return Matcher.quoteReplacement(m.group(1) + body + m.group(4));
      });
      // <item name="android:newAttr"> in styles
      xml = STYLE_ANDROID_ITEM.matcher(xml).replaceAll(m ->
          frameworkAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
    } else {
      // aapt v1 can't refer to an id declared further down the file: make every @id/ a @+id/
      xml = xml.replace("\"@id/", "\"@+id/");
      // android:lStar="..." etc. on color-state-list items
      xml = ANDROID_XML_ATTR.matcher(xml).replaceAll(m ->
          frameworkAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
    }
    return xml;
  }

  /**
   * Takes the first versionCode='N' from aapt's badging dump; stderr is merged so any error text
   * ends up in the exception message.
   */
  static int frameworkApi(String aapt, String frameworkRes) throws IOException, InterruptedException {
    Process pr = new ProcessBuilder(aapt, "dump", "badging", frameworkRes).redirectErrorStream(true).start();
    String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    pr.waitFor();
    Matcher m = Pattern.compile("versionCode='(\\d+)'").matcher(out);
    if (!m.find()) throw new IllegalStateException("no API level in " + frameworkRes + ": " + out);
    return Integer.parseInt(m.group(1));
  }

  static Set<String> frameworkAttrs(String aapt, String frameworkRes) throws IOException, InterruptedException {
    Process pr = new ProcessBuilder(aapt, "dump", "resources", frameworkRes).redirectErrorStream(true).start();
    Set<String> attrs = new HashSet<>();
    Pattern p = Pattern.compile("spec resource 0x\\w+ android:attr/(\\w+)");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(pr.getInputStream(), StandardCharsets.UTF_8))) {
      for (String l; (l = r.readLine()) != null; ) { Matcher m = p.matcher(l); if (m.find()) attrs.add(m.group(1)); }
    }
    // Fewer than 1000 attrs is treated as a failed dump; an empty set would otherwise make rewrite
    // strip every android: attribute.
    if (pr.waitFor() != 0 || attrs.size() < 1000) throw new IllegalStateException("can't read attrs of " + frameworkRes);
    return attrs;
  }

  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  /** aapt2 <macro> (material 1.6+): drop the definitions, substitute every @macro/x reference. */
  static void expandMacros(List<Path> resDirs) throws IOException {
    // One table for all directories; a later definition with the same name replaces an earlier
    // one.
    Map<String, String> macros = new HashMap<>();
    List<Path> files = new ArrayList<>();
    for (Path r : resDirs) try (Stream<Path> s = Files.walk(r)) {
      s.filter(p -> p.toString().endsWith(".xml")).forEach(files::add);
    }
    for (Path f : files) {
      String t = read(f);
      if (!t.contains("<macro")) continue;
      Matcher m = MACRO.matcher(t);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      // The first pass removes the definitions (with trailing whitespace) from each file holding
      // them, so aapt never sees a macro tag.
      Files.writeString(f, MACRO.matcher(t).replaceAll(""));
    }
    if (macros.isEmpty()) return;
    for (Path f : files) {
      String t = read(f);
      if (!t.contains("@macro/")) continue;
      // Up to ten passes let a macro whose value contains another @macro/ reference resolve; an
      // unknown name throws a NullPointerException carrying the macro name.
      for (int i = 0; i < 10 && t.contains("@macro/"); i++) {
        t = MACRO_REF.matcher(t).replaceAll(mr -> Matcher.quoteReplacement(
            Objects.requireNonNull(macros.get(mr.group(1)), "unknown macro " + mr.group(1))));
      }
      Files.writeString(f, t);
    }
  }

  // ---- R.java ----

  /** strip javadoc (2.5 MB -> 0.5 MB), put back styleable attrs aapt couldn't know, make R.<type> extendable. */
  static List<String> fixAppR(Path r) throws Exception {
    String t = read(r);
    // Removes every block comment, then collapses the blank lines left behind.
    t = t.replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("\\n\\s*\\n", "\n");
    if (!droppedStyleableAttrs.isEmpty()) {
      // A null parent means android.R is looked up only in the given jar, not the running
      // classpath; forName with false skips initialising the class.
      ClassLoader cl = new java.net.URLClassLoader(new java.net.URL[] {
          Paths.get(env("ANDROID_ALL_JAR", "android-all.jar")).toUri().toURL()}, null);
      Class<?> androidAttr = Class.forName("android.R$attr", false, cl);
      for (Map.Entry<String, Set<String>> e : droppedStyleableAttrs.entrySet()) {
        // Dots in styleable names become underscores, matching the R field names aapt writes.
        String s = e.getKey().replace('.', '_');
        Matcher m = Pattern.compile("public static final int\\[\\] " + s + " = \\{([^}]*)\\};").matcher(t);
        if (!m.find()) continue;
        List<Integer> ids = new ArrayList<>();
        // Integer.decode reads the hex literals aapt writes, such as 0x7f010001.
        for (String v : m.group(1).split(",")) if (!v.isBlank()) ids.add(Integer.decode(v.trim()));
        List<Integer> old = new ArrayList<>(ids);
        Map<String, Integer> added = new LinkedHashMap<>();
        for (String a : e.getValue()) {
          // Reads the attr's id by reflection from the jar's android.R$attr; a name missing there
          // throws NoSuchFieldException.
          int id = androidAttr.getField(a).getInt(null);
          ids.add(id);
          added.put(a, id);
        }
        // Sorted as unsigned ints, so framework ids (0x01...) come before app ids (0x7f...).
        ids.sort(Comparator.comparingLong(i -> i & 0xffffffffL));
        String arr = "public static final int[] " + s + " = {\n            "
            + ids.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", ")) + "\n        };";
        t = t.substring(0, m.start()) + arr + t.substring(m.end());
        // re-number S_x = i  (old index -> new index)
        Matcher im = Pattern.compile("(public static final int " + s + "_\\w+ = )(\\d+);").matcher(t);
        StringBuilder sb = new StringBuilder();
        while (im.find()) im.appendReplacement(sb, im.group(1) + ids.indexOf(old.get(Integer.parseInt(im.group(2)))) + ";");
        im.appendTail(sb);
        t = sb.toString();
        // Adds S_android_name index fields for the restored attrs, placed right after the array.
        StringBuilder fields = new StringBuilder();
        for (Map.Entry<String, Integer> a : added.entrySet())
          fields.append("        public static final int ").append(s).append("_android_").append(a.getKey())
              .append(" = ").append(ids.indexOf(a.getValue())).append(";\n");
        int at = t.indexOf(arr) + arr.length();
        t = t.substring(0, at) + "\n" + fields + t.substring(at);
        System.out.println("[android-prep] R.styleable." + s + " += android:" + e.getValue());
      }
    }
    // Removing final lets other packages' R classes extend these nested classes; their fields stay
    // static final.
    t = t.replace("public static final class ", "public static class ");
    Files.writeString(r, t);
    List<String> types = new ArrayList<>();
    Matcher m = Pattern.compile("public static class (\\w+)").matcher(t);
    while (m.find()) types.add(m.group(1));
    return types;
  }

  /** package x: final class R { static final class attr extends app.R.attr {} ... } - the JVM finds
   *  a static field in the superclass, so library bytecode's getstatic x/R$attr.y resolves. */
  static void writeSubR(Path rGen, String p, String appPkg, List<String> types) throws IOException {
    // Each nested class is empty and inherits every field, e.g. p=com.lib gives "public static
    // final class id extends <appPkg>.R.id {}".
    StringBuilder sb = new StringBuilder("package " + p + ";\n\npublic final class R {\n  private R() {}\n");
    for (String ty : types)
      sb.append("  public static final class ").append(ty).append(" extends ").append(appPkg).append(".R.").append(ty).append(" {}\n");
    sb.append("}\n");
    Path f = rGen.resolve(p.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, sb.toString());
  }

  /**
   * Unset and empty both give the default, which can be null (ANDROID_PACKAGE).
   */
  static String env(String k, String d) { String v = System.getenv(k); return v == null || v.isEmpty() ? d : v; }

  static String read(Path p) throws IOException { return Files.readString(p, StandardCharsets.UTF_8); }

  /**
   * True if any regular file exists at any depth; directories alone don't count.
   */
  static boolean hasFiles(Path d) throws IOException {
    try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
  }

  static void copyTree(Path from, Path to, boolean rewriteXml) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : s.collect(Collectors.toList())) {
        Path t = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) { Files.createDirectories(t); continue; }
        // Files directly in the res root have no qualified type directory, so the version check
        // applies only to files inside subdirectories.
        if (rewriteXml && p.getParent() != null && !p.getParent().equals(from)) {
          // res/<type>-v31/...: resources for APIs newer than framework-res.apk; aapt can't link them
          Matcher vm = VERSION_QUALIFIER.matcher(p.getParent().getFileName().toString());
          // E.g. with frameworkApi 29, files in values-v31 are left out and drawable-v21 is kept.
          if (vm.find() && Integer.parseInt(vm.group(1)) > frameworkApi) continue;
        }
        Files.createDirectories(t.getParent());
        // XML is rewritten as values or non-values according to its directory name; any other file
        // is copied byte for byte, replacing an existing one.
        if (rewriteXml && p.toString().endsWith(".xml"))
          Files.writeString(t, rewrite(read(p), p.getParent().getFileName().toString().startsWith("values")));
        else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void unzip(Path zip, Path dest) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        // Jar manifests are skipped, so none of them ends up in the classes output.
        if (n.equals("META-INF/MANIFEST.MF")) continue;
        Path t = dest.resolve(n).normalize();
        // After normalize, an entry such as ../x that would land outside dest fails the prefix
        // check and stops the unzip.
        if (!t.startsWith(dest)) throw new IOException("bad zip entry " + n);
        if (e.isDirectory()) { Files.createDirectories(t); continue; }
        Files.createDirectories(t.getParent());
        Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) {
      // Reverse order puts children before their parents, so each directory is empty when it is
      // deleted.
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }

  static void run(List<String> cmd) throws IOException, InterruptedException {
    Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // All output is read before waitFor, so a full pipe can't block aapt.
    String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = pr.waitFor();
    // aapt v1 is chatty about harmless things; print errors only
    String shown = Arrays.stream(out.split("\n")).filter(l -> !l.isBlank())
        .filter(l -> !l.contains("warning:") && !l.startsWith("    ")).collect(Collectors.joining("\n"));
    if (rc != 0) {
      // On failure the whole unfiltered output is printed, warnings included.
      System.err.println(out);
      throw new IllegalStateException("aapt failed (" + rc + "): " + String.join(" ", cmd));
    }
    // The filtered lines are printed only when ANDROID_PREP_VERBOSE is set at all, even to an
    // empty value.
    if (!shown.isEmpty() && System.getenv("ANDROID_PREP_VERBOSE") != null) System.out.println(shown);
  }
}
