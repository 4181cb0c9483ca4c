#!/usr/bin/env python3
"""Prepares what Maven can't do for an Android project, before `mvn` runs:
1. copies the AARs the pom names and merges their classes into target/deps/aar-classes.jar;
2. runs Debian's aapt over src/main/res and the AARs' res (fixed where aapt v1 rejects them),
   giving R classes (target/deps/r-classes.jar) and the resources apk Robolectric reads;
3. writes Robolectric's test_config.properties;
4. assembles the compiled sources in target/src: src/main/java less the files that
   build/left-out.txt lists (they don't compile yet), plus stubs/lib.
Usage: python3 build/prepare.py [--sources-only]
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
DEPS = os.path.join(T, "deps")
APP_PACKAGE = "info.dombezzabot.client"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def run(*cmd, **kw):
    subprocess.run(cmd, check=True, cwd=ROOT, **kw)


def left_out():
    entries = []
    for line in open(os.environ.get("LEFT_OUT", os.path.join(ROOT, "build", "left-out.txt")), encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if line:
            entries.append(line)
    return entries


def assemble_sources():
    src = os.path.join(T, "src")
    shutil.rmtree(src, ignore_errors=True)
    entries = left_out()
    dirs = tuple(e.rstrip("/") + "/" for e in entries if e.endswith("/"))
    files = {e for e in entries if not e.endswith("/")}
    count = 0
    for base in ("src/main/java", "stubs/lib"):
        for dirpath, _, names in os.walk(os.path.join(ROOT, base)):
            for name in names:
                if not name.endswith((".kt", ".java")):
                    continue
                path = os.path.join(dirpath, name)
                rel = os.path.relpath(path, ROOT)
                if rel in files or rel.startswith(dirs):
                    continue
                dest = os.path.join(src, os.path.relpath(path, os.path.join(ROOT, base)))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.link(path, dest)
                count += 1
    print(f"prepare: {count} source files assembled in target/src")


def fix_library_res(res_dir, framework_attrs):
    """Edits an AAR's unpacked res so that aapt v1 (API 29) reads it."""
    macros = {}
    for path in glob.glob(os.path.join(res_dir, "values*", "*.xml")):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding="utf-8").read()):
            macros[name] = value
    for d in glob.glob(os.path.join(res_dir, "*")):
        m = re.search(r"-v(\d+)", os.path.basename(d))
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(d)
    for path in glob.glob(os.path.join(res_dir, "*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", new)
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
        new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
        new = re.sub(r'<attr name="android:([A-Za-z]+)"\s*/>',
                     lambda m: m.group(0) if m.group(1) in framework_attrs else "", new)
        new = re.sub(r'\s+android:lStar="[^"]*"', "", new)
        new = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
        if os.path.basename(os.path.dirname(path)).startswith("layout"):
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


def prepare_libraries():
    os.makedirs(DEPS, exist_ok=True)
    for jar in ("aar-classes.jar", "r-classes.jar"):
        path = os.path.join(DEPS, jar)
        if not os.path.exists(path):
            zipfile.ZipFile(path, "w").close()
    aars = os.path.join(T, "aars")
    stamp = hashlib.sha256(open(os.path.join(ROOT, "pom.xml"), "rb").read()).hexdigest()
    stamp_file = os.path.join(aars, ".stamp")
    if os.path.exists(stamp_file) and open(stamp_file).read() == stamp:
        return
    shutil.rmtree(aars, ignore_errors=True)
    run("mvn", "-q", "-B", "dependency:copy-dependencies", "-DincludeTypes=aar", f"-DoutputDirectory={aars}")
    framework_attrs = set(re.findall(r"android:attr/([A-Za-z]+)", subprocess.run(
        ["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout))
    seen = set()
    with zipfile.ZipFile(os.path.join(DEPS, "aar-classes.jar.new"), "w", zipfile.ZIP_DEFLATED) as out:
        for aar in sorted(glob.glob(os.path.join(aars, "*.aar"))):
            name = os.path.basename(aar)[:-4]
            unpacked = os.path.join(aars, name)
            with zipfile.ZipFile(aar) as z:
                z.extractall(unpacked)
            inner = [os.path.join(unpacked, "classes.jar")] + glob.glob(os.path.join(unpacked, "libs", "*.jar"))
            for jar in filter(os.path.exists, inner):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if entry in seen or entry.endswith("/") or "module-info" in entry or entry.endswith("MANIFEST.MF"):
                            continue
                        seen.add(entry)
                        out.writestr(entry, z.read(entry))
            res = os.path.join(unpacked, "res")
            if os.path.isdir(res) and os.listdir(res):
                fix_library_res(res, framework_attrs)
    os.replace(os.path.join(DEPS, "aar-classes.jar.new"), os.path.join(DEPS, "aar-classes.jar"))
    open(stamp_file, "w").write(stamp)


def library_packages():
    """(package, res dir) of each AAR that has resources."""
    found = []
    for manifest in sorted(glob.glob(os.path.join(T, "aars", "*", "AndroidManifest.xml"))):
        res = os.path.join(os.path.dirname(manifest), "res")
        m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
        if m and os.path.isdir(res) and os.listdir(res):
            found.append((m.group(1), res))
    return found


def run_aapt():
    gen = os.path.join(T, "r-gen")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    libs = library_packages()
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", gen, "-M", "src/main/AndroidManifest.xml",
           "-I", FRAMEWORK, "-F", os.path.join(T, "resources.ap_"), "--custom-package", APP_PACKAGE, "-S", "src/main/res"]
    for _, res in libs:
        cmd += ["-S", res]
    run(*cmd)
    app_r = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    text = open(app_r, encoding="utf-8").read()
    # Inner classes open, so that each library's R can extend them (static fields are inherited).
    text = text.replace("public static final class", "public static class")
    open(app_r, "w", encoding="utf-8").write(text)
    inner = re.findall(r"public static class (\w+) \{", text)
    # Library code kept as source reads its own module's R (e.g. com.vk.auth.common.R).
    imported = set()
    for path in glob.glob(os.path.join(T, "src", "**", "*.kt"), recursive=True) + glob.glob(os.path.join(T, "src", "**", "*.java"), recursive=True):
        imported.update(re.findall(r"^import ([\w.]+)\.R;?$", open(path, encoding="utf-8").read(), re.M))
    for package in sorted(set(p for p, _ in libs) | imported):
        if package == APP_PACKAGE or "." not in package:
            continue
        path = os.path.join(gen, *package.split("."), "R.java")
        if os.path.exists(path):
            continue
        os.makedirs(os.path.dirname(path), exist_ok=True)
        body = "".join(f"  public static final class {c} extends {APP_PACKAGE}.R.{c} {{}}\n" for c in inner)
        open(path, "w", encoding="utf-8").write(f"package {package};\n\npublic final class R {{\n{body}}}\n")
    classes = os.path.join(T, "r-classes")
    shutil.rmtree(classes, ignore_errors=True)
    sources = glob.glob(os.path.join(gen, "**", "R.java"), recursive=True)
    run("javac", "-nowarn", "--release", "8", "-d", classes, *sources, stderr=subprocess.DEVNULL)
    shutil.make_archive(os.path.join(DEPS, "r-classes"), "zip", classes)
    os.replace(os.path.join(DEPS, "r-classes.zip"), os.path.join(DEPS, "r-classes.jar"))


def write_test_config():
    config = os.path.join(T, "test-config", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    assets = os.path.join(ROOT, "src", "main", "assets")
    os.makedirs(assets, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n")
        f.write(f"android_merged_assets={assets}\n")
        f.write(f"android_resource_apk={T}/resources.ap_\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    assemble_sources()
    if "--sources-only" not in sys.argv:
        prepare_libraries()
        run_aapt()
        write_test_config()
