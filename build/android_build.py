#!/usr/bin/env python3
"""The Android steps of the Maven build, run in generate-sources.

1. Links the files named in build/parts/*.txt into target/listed-src (only listed files compile).
2. Unzips the classes of the libraries' AARs into target/classes (tests' AARs into target/test-classes).
3. Runs Debian's aapt over src/main/res and the AARs' res (rewritten where aapt v1 can't read aapt2 syntax),
   against a framework table made from android-all 14, writing R for the app and every package that reads an R.
4. Writes Robolectric's test_config.properties and robolectric-deps.properties.

Usage: android_build.py BASEDIR APP_PACKAGE ANDROID_ALL_JAR [--r-only DIR]
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

base, app_pkg, android_all = sys.argv[1:4]
target = os.path.join(base, "target")
java_root = os.path.join(base, "src", "main", "java")


def listed_sources():
    out = os.path.join(target, "listed-src")
    shutil.rmtree(out, ignore_errors=True)
    missing, count = [], 0
    for part in sorted(glob.glob(os.path.join(base, "build", "parts", "*.txt"))):
        for line in open(part, encoding="utf-8"):
            rel = line.strip()
            if not rel or rel.startswith("#"):
                continue
            src = os.path.join(java_root, rel)
            if not os.path.isfile(src):
                missing.append(f"{os.path.basename(part)}: {rel}")
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            if not os.path.lexists(dst):
                os.symlink(src, dst)
                count += 1
    if missing:
        sys.exit("build list names files that do not exist:\n  " + "\n  ".join(missing))
    os.makedirs(out, exist_ok=True)
    print(f"[android_build] {count} listed source files")


def stamp_ok(path, key):
    return os.path.exists(path) and open(path).read() == key


def unzip_classes(aar_dir, dest):
    aars = sorted(glob.glob(os.path.join(aar_dir, "*.aar")))
    key = "\n".join(os.path.basename(a) for a in aars)
    stamp = os.path.join(dest, ".aar-classes.stamp")
    if stamp_ok(stamp, key):
        return
    os.makedirs(dest, exist_ok=True)
    skip = re.compile(r"META-INF/(MANIFEST\.MF|[^/]*\.(SF|RSA|DSA))$")
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name == "classes.jar" or re.match(r"libs/[^/]+\.jar$", name):
                    with z.open(name) as inner, zipfile.ZipFile(inner_bytes(inner)) as jar:
                        for entry in jar.infolist():
                            if entry.is_dir() or skip.match(entry.filename):
                                continue
                            jar.extract(entry, dest)
    open(stamp, "w").write(key)


def inner_bytes(f):
    import io
    return io.BytesIO(f.read())


# ---- resources -------------------------------------------------------------------------------------------------

MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def unpack_aar_res(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name.startswith("res/") or name == "AndroidManifest.xml":
                z.extract(name, dest)


def fix_res(res_dirs):
    """Rewrites aapt2-only syntax that Debian's aapt v1 rejects."""
    macros = {}
    for d in res_dirs:
        for f in glob.glob(os.path.join(d, "values*", "*.xml")):
            for name, value in MACRO.findall(open(f, encoding="utf-8").read()):
                macros[name] = value.strip()
    def expand(m):
        v = macros.get(m.group(1), m.group(0))
        for _ in range(5):
            v = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda n: macros.get(n.group(1), n.group(0)), v)
        return v
    for d in res_dirs:
        for f in glob.glob(os.path.join(d, "*", "*.xml")):
            text = open(f, encoding="utf-8").read()
            new = text
            folder = os.path.basename(os.path.dirname(f))
            if folder.startswith("values"):
                new = MACRO.sub("", new)
                new = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', new)
                new = re.sub(r"<id name=\"([^\"]+)\">\s*</id>", r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', new)
                new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
                new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", new)
            if folder.startswith("layout"):
                new = re.sub(r'"@id/', '"@+id/', new)
            new = re.sub(r"@macro/([A-Za-z0-9_.]+)", expand, new)
            if new != text:
                open(f, "w", encoding="utf-8").write(new)


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding="utf-8").read())
    return m.group(1) if m else None


def merge_manifests(app_manifest, lib_manifests, out):
    """A simple merger: adds the libraries' permissions and <application> children, merging same-named components."""
    text = open(app_manifest, encoding="utf-8").read().replace("${applicationId}", app_pkg)
    perms, comps = [], {}
    for lib in lib_manifests:
        t = open(lib, encoding="utf-8").read().replace("${applicationId}", app_pkg)
        t = re.sub(r'\s+tools:[A-Za-z]+="[^"]*"', "", t)
        t = re.sub(r"<!--.*?-->", "", t, flags=re.S)
        for p in re.findall(r"<uses-permission[^>]*/>", t):
            name = re.search(r'android:name="([^"]+)"', p).group(1)
            if name not in text and all(name not in q for q in perms):
                perms.append(p)
        m = re.search(r"<application[^>]*?(/>|>(.*)</application>)", t, flags=re.S)
        if not m or not m.group(2):
            continue
        for c in re.finditer(r"<(activity|service|receiver|provider)\b([^>]*?)(/>|>(.*?)</\1>)", m.group(2), flags=re.S):
            name = re.search(r'android:name="([^"]+)"', c.group(2)).group(1)
            if f'"{name}"' in text:
                continue
            if name in comps:
                kind, attrs, body = comps[name]
                comps[name] = (kind, attrs, body + (c.group(4) or ""))
            else:
                comps[name] = (c.group(1), c.group(2), c.group(4) or "")
    blocks = "".join(f"\n    <{k}{a}>{b}</{k}>" if b.strip() else f"\n    <{k}{a}/>" for k, a, b in comps.values())
    text = text.replace("</application>", blocks + "\n  </application>", 1)
    text = re.sub(r"(<application)", "".join(p + "\n  " for p in perms) + r"\1", text, count=1)
    open(out, "w", encoding="utf-8").write(text)


def r_readers(roots):
    """Packages whose code reads an R class: library classes naming pkg/R$… and our sources importing pkg.R."""
    pkgs = set()
    for aar in sorted(glob.glob(os.path.join(target, "aar", "*.aar"))):
        with zipfile.ZipFile(aar) as z:
            if "classes.jar" in z.namelist():
                with zipfile.ZipFile(inner_bytes(z.open("classes.jar"))) as jar:
                    for n in jar.namelist():
                        if n.endswith(".class"):
                            for m in re.finditer(rb"([a-z][a-z0-9_]*(?:/[a-z][a-z0-9_]*)+)/R\$[a-z]+", jar.read(n)):
                                pkgs.add(m.group(1).decode().replace("/", "."))
    for root in roots:
        for f in glob.glob(os.path.join(root, "**", "*.*"), recursive=True):
            if f.endswith((".kt", ".java")):
                text = open(f, encoding="utf-8", errors="replace").read()
                for m in re.finditer(r"\b([a-z][a-zA-Z0-9_]*(?:\.[a-z][a-zA-Z0-9_]*)*)\.R\b(?!\w)", text):
                    if not m.group(1).startswith("android"):
                        pkgs.add(m.group(1))
                own = re.search(r"^package\s+([\w.]+)", text, re.M)
                if own and re.search(r"(?<![\w.])R\.[a-z]+\.", text) and not re.search(r"^import\s+[\w.]+\.R\b", text, re.M):
                    pkgs.add(own.group(1))  # a bare R. without an import is its own package's R
    return pkgs


def resources(work=os.path.join(target, "android"), gen=os.path.join(target, "generated-sources", "aapt"), tests=True):
    aars_dir = os.path.join(target, "android", "aars")
    os.makedirs(aars_dir, exist_ok=True)
    res_dirs, lib_manifests, lib_pkgs = [], [], set()
    for aar in sorted(glob.glob(os.path.join(target, "aar", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        dest = os.path.join(aars_dir, name)
        stamp = os.path.join(dest, ".stamp")
        if not os.path.exists(stamp):
            shutil.rmtree(dest, ignore_errors=True)
            unpack_aar_res(aar, dest)
            if os.path.isdir(os.path.join(dest, "res")):
                fix_res([os.path.join(dest, "res")])
            open(stamp, "w").write(name)
        if os.path.isdir(os.path.join(dest, "res")) and os.listdir(os.path.join(dest, "res")):
            res_dirs.append(os.path.join(dest, "res"))
        man = os.path.join(dest, "AndroidManifest.xml")
        if os.path.exists(man):
            lib_manifests.append(man)
            if manifest_package(man):
                lib_pkgs.add(manifest_package(man))
    fw_dir = os.path.join(target, "android-fw")
    os.makedirs(work, exist_ok=True)
    fw_apk = os.path.join(target, "android", "framework-res.apk")
    if not os.path.exists(fw_apk):
        with zipfile.ZipFile(fw_apk, "w") as z:
            for n in ("resources.arsc", "AndroidManifest.xml"):
                z.write(os.path.join(fw_dir, n), n)
    merged = os.path.join(work, "AndroidManifest.xml")
    merge_manifests(os.path.join(base, "src", "main", "AndroidManifest.xml"), lib_manifests, merged)
    wanted = r_readers([java_root, os.path.join(base, "stubs"),
                        os.path.join(base, "src", "test")])
    extra = sorted(p for p in wanted if p != app_pkg and (p in lib_pkgs or not p.startswith(("com.google", "androidx"))))
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", merged, "-I", fw_apk,
           "-J", gen, "-F", os.path.join(work, "resources.ap_"), "-S", os.path.join(base, "src", "main", "res")]
    for d in res_dirs:
        cmd += ["-S", d]
    # The app's assets and the libraries' (e.g. libphonenumber's metadata), merged into one folder for aapt.
    assets = os.path.join(work, "assets")
    shutil.rmtree(assets, ignore_errors=True)
    own_assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(own_assets):
        shutil.copytree(own_assets, assets)
    for aar in sorted(glob.glob(os.path.join(target, "aar", "*.aar"))):
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if n.startswith("assets/") and not n.endswith("/"):
                    out = os.path.join(assets, n[len("assets/"):])
                    if not os.path.exists(out):
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        with open(out, "wb") as o:
                            o.write(z.read(n))
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    if extra:
        cmd += ["--extra-packages", ":".join(extra)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit("aapt failed:\n" + r.stderr[-20000:])
    print(f"[android_build] R for {app_pkg} and {len(extra)} more packages")
    if not tests:
        return
    props = os.path.join(target, "generated-test-resources", "android")
    os.makedirs(os.path.join(props, "com", "android", "tools"), exist_ok=True)
    with open(os.path.join(props, "com", "android", "tools", "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={merged}\nandroid_resource_apk={os.path.join(work, 'resources.ap_')}\n"
                f"android_custom_package={app_pkg}\n")
    with open(os.path.join(props, "robolectric-deps.properties"), "w") as f:
        f.write(f"org.robolectric\\:android-all\\:15-robolectric-14663667-2={android_all}\n")


if len(sys.argv) > 4:  # --r-only DIR: R into DIR/r for build/check.py, touching nothing else
    resources(work=sys.argv[5], gen=os.path.join(sys.argv[5], "r"), tests=False)
    sys.exit(0)
listed_sources()
unzip_classes(os.path.join(target, "aar"), os.path.join(target, "classes"))
unzip_classes(os.path.join(target, "aar"), os.path.join(target, "lib-classes"))  # for build/check.py: no app classes
unzip_classes(os.path.join(target, "aar-test"), os.path.join(target, "test-classes"))
resources()
