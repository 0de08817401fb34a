#!/usr/bin/env python3
"""The Android side of the build, run by build/android/pom.xml:
android.py TARGET SRC_MAIN FRAMEWORK_RES
- takes classes.jar (and libs/*.jar) out of each AAR in TARGET/aars into TARGET/classes, and out of each
  test AAR in TARGET/test-aars into TARGET/test-aar-classes;
- copies each AAR's res/ to TARGET/aar-res, turned into what Debian's aapt 1 reads (aapt2's <id>,
  <macro>, ids used before their @+id, repeated or typed framework attr declarations,
  fractions as dimens, attributes newer than the framework it links against);
- links SRC_MAIN/res with them (aapt package), writing the R classes of the app and of each AAR's
  package to TARGET/generated-sources/r and the resource package to TARGET/resources.ap_;
- writes com/android/tools/test_config.properties, which points Robolectric at the manifest and package.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

target, src_main, framework_res = sys.argv[1], os.path.abspath(sys.argv[2]), sys.argv[3]
FRAMEWORK_API = 29  # Debian's framework-res.apk is Android 10's
# Framework attributes that came after Android 10, used by the libraries' resources.
NEWER_ATTRS = ("lStar",)


def unpack_classes(aar, out):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                jar = os.path.join(target, "jar.tmp")
                with open(jar, "wb") as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(jar) as j:
                    for entry in j.namelist():
                        if not entry.endswith("/") and not re.match(r"META-INF/.*\.(SF|RSA|DSA)$", entry):
                            j.extract(entry, out)
                os.remove(jar)


def api_level(folder):
    m = re.search(r"-v(\d+)(-|$)", folder)
    return int(m.group(1)) if m else 0


def unpack_res(aar, out, macros):
    """Copies res/ of the AAR to out; returns the AAR's package, or None when it has no resources."""
    with zipfile.ZipFile(aar) as z:
        package = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml")).group(1).decode()
        names = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
        if not names:
            return None
        for name in names:
            if api_level(name.split("/")[1]) > FRAMEWORK_API:
                continue
            path = os.path.join(out, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            data = z.read(name)
            if name.endswith(".xml"):
                text = data.decode("utf-8")
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
                text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
                text = re.sub(r"<id name=", '<item type="id" name=', text)
                text = re.sub(r"(<item type=\"id\" [^>]*?)>\s*</id>", r"\1/>", text)
                text = re.sub(r'\s+android:(%s)="[^"]*"' % "|".join(NEWER_ATTRS), "", text)
                text = re.sub(r'\s*<item name="android:(%s)">[^<]*</item>' % "|".join(NEWER_ATTRS), "", text)
                text = re.sub(r'\s*<attr name="android:(%s)"\s*/>' % "|".join(NEWER_ATTRS), "", text)
                text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                              r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
                text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
                text = dedupe_styleable_attrs(text)
                if not name.startswith("res/values"):
                    text = text.replace('"@id/', '"@+id/')  # aapt 1 reads no id before its @+id
                data = text.encode("utf-8")
            with open(path, "wb") as f:
                f.write(data)
    return package


def dedupe_styleable_attrs(text):
    """aapt 1 refuses an attr named twice in one declare-styleable."""
    def one(m):
        seen = set()
        def attr(a):
            key = a.group(1)
            if key in seen:
                return ""
            seen.add(key)
            return a.group(0)
        return re.sub(r'\s*<attr name="([^"]+)"\s*/>', attr, m.group(0))
    return re.sub(r"<declare-styleable.*?</declare-styleable>", one, text, flags=re.S)


def write_library_r(gen, packages):
    """Gives each library the app's R under its own package, as aapt's --extra-packages would (and much
    faster), without the comments. The libraries' classes also read R.styleable.X_android_lStar: it
    points at the library's own X_lStar."""
    [path] = glob.glob(os.path.join(gen, "**", "R.java"), recursive=True)
    with open(path, encoding="utf-8") as f:
        text = re.sub(r"\s*/\*.*?\*/", "", f.read(), flags=re.S)
    for attr in NEWER_ATTRS:
        text = re.sub(r"(\n(\s*)public static (final )?int (\w+)_%s = (\d+);)" % attr,
                      r"\1\n\2public static \3int \4_android_%s = \5;" % attr, text)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)
    for package in packages:
        folder = os.path.join(gen, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
            f.write(re.sub(r"^package [\w.]+;", "package %s;" % package, text, count=1, flags=re.M))


def apply_macros(folder, macros):
    for path in glob.glob(os.path.join(folder, "**", "*.xml"), recursive=True):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        if "@macro/" in text:
            while "@macro/" in text:
                text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)
            with open(path, "w", encoding="utf-8") as f:
                f.write(text)


def main():
    classes = os.path.join(target, "classes")
    res_out = os.path.join(target, "aar-res")
    shutil.rmtree(res_out, ignore_errors=True)
    macros, packages, res_dirs = {}, [], []
    for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
        unpack_classes(aar, classes)
        folder = os.path.join(res_out, os.path.basename(aar)[:-4])
        package = unpack_res(aar, folder, macros)
        if package:
            packages.append(package)
            res_dirs.append(os.path.join(folder, "res"))
    for aar in sorted(glob.glob(os.path.join(target, "test-aars", "*.aar"))):
        unpack_classes(aar, os.path.join(target, "test-aar-classes"))
    apply_macros(res_out, macros)

    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, "resources.ap_")
    manifest = os.path.join(src_main, "AndroidManifest.xml")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
               "-I", framework_res, "-J", gen, "-F", apk]
    if os.path.isdir(os.path.join(src_main, "res")):
        command += ["-S", os.path.join(src_main, "res")]
    for folder in res_dirs:
        command += ["-S", folder]
    subprocess.run(command, check=True)
    write_library_r(gen, sorted(set(packages)))

    config = os.path.join(classes, "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\n" % (manifest, apk))


main()
