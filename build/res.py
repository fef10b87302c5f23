#!/usr/bin/env python3
"""Links the app's resources with those of its AARs, as the Android build would.

usage: res.py BASEDIR TARGETDIR

- Unpacks each target/aars/*.aar: its classes.jar (and libs/*.jar) onto target/classes.
- Copies each AAR's res/ to target/res/NAME, rewritten to what Debian's aapt (v1, API 29)
  reads: macros inlined, <id> as <item type="id">, -v30 and higher, locale and navigation folders
  left out (aapt v1 has no navigation type),
  android: attributes the API 29 framework lacks dropped, fraction dimens as items.
- Runs aapt over src/main/res and the rewritten folders against framework-res.apk, writing
  target/resources.ap_ and the R classes of the app and of every library package, compiled
  into target/classes.
- Writes com/android/tools/test_config.properties, where Robolectric reads the resources.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
base, target = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2])
aars, classes = os.path.join(target, "aars"), os.path.join(target, "classes")
resout, rsrc = os.path.join(target, "res"), os.path.join(target, "generated-sources", "r")
apk = os.path.join(target, "resources.ap_")
manifest, appres = os.path.join(base, "src/main/AndroidManifest.xml"), os.path.join(base, "src/main/res")

def newer(out, *ins):
    if not os.path.exists(out):
        return False
    t = os.path.getmtime(out)
    return all(os.path.getmtime(i) <= t for i in ins)

def framework_attrs():
    cache = os.path.join(target, "framework-attrs.txt")
    if not os.path.exists(cache):
        dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r"spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)", dump)))
        with open(cache, "w") as f:
            f.write("\n".join(names))
    return set(open(cache).read().split())

def skipped_folder(name):
    if name == "navigation":
        return True
    parts = name.split("-")[1:]
    for p in parts:
        if re.fullmatch(r"v(\d+)", p) and int(p[1:]) >= 30:
            return True
        if re.fullmatch(r"[a-z]{2,3}", p) and p not in ("land", "port", "car", "ldrtl", "ldltr") or p.startswith("b+"):
            return True
    return False

def rewrite(text, values, attrs, macros):
    for k, v in macros.items():
        text = text.replace("@macro/" + k, v)
    if values:
        text = re.sub(r'<macro name="[^"]*">.*?</macro>', "", text, flags=re.S)
        text = re.sub(r"<id name=", '<item type="id" name=', text)
        text = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r"\1/>", text)
        text = re.sub(r'<dimen name="([^"]*)">([^<]*%)</dimen>',
                      r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
        def unknown(m):
            return m.group(1) not in attrs
        text = re.sub(r'<attr\b[^>]*?name="android:(\w+)"[^>]*/>',
                      lambda m: "" if unknown(m) else '<attr name="android:%s"/>' % m.group(1), text)
        text = re.sub(r'<attr\b[^>]*?name="android:(\w+)"[^>/]*>.*?</attr>',
                      lambda m: "" if unknown(m) else '<attr name="android:%s"/>' % m.group(1), text, flags=re.S)
        text = re.sub(r'<item name="android:(\w+)"[^>]*>.*?</item>',
                      lambda m: "" if unknown(m) else m.group(0), text, flags=re.S)
        text = re.sub(r'<item name="android:(\w+)"[^>]*/>', lambda m: "" if unknown(m) else m.group(0), text)
    else:
        text = re.sub(r'\s android:(\w+)="[^"]*"', lambda m: "" if m.group(1) not in attrs else m.group(0), text)
        text = text.replace('"@id/', '"@+id/')
    return text

def parse_r(path):
    """The app's R.java as {type: {name: id}}."""
    ids, kind = {}, None
    for line in open(path):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            kind = ids.setdefault(m.group(1), {})
        m = re.match(r"\s*public static final int (\w+)=(0x[0-9a-f]+);", line)
        if m and kind is not None:
            kind[m.group(1)] = int(m.group(2), 16)
    return ids

def library_r(aar, ids):
    """Writes the R class of an AAR's package from its R.txt with the app's ids. Styleable
    arrays are built anew, sorted by id: framework attributes keep R.txt's ids (aapt's API 29
    framework lacks the newer ones), the others take the app's attr ids."""
    with zipfile.ZipFile(aar) as z:
        if "R.txt" not in z.namelist() or not z.read("R.txt").strip():
            return None
        package = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
        lines = z.read("R.txt").decode().splitlines()
    fields, arrays = {}, {}
    for line in lines:
        parts = line.split(" ", 3)
        if parts[0] == "int[]":
            arrays[parts[2]] = [int(v, 16) for v in re.findall(r"0x[0-9a-f]+", parts[3])]
        elif parts[1] != "styleable":
            fields.setdefault(parts[1], []).append("public static final int %s=0x%08x;" % (parts[2], ids.get(parts[1], {}).get(parts[2], 0)))
    index = {}
    for line in lines:
        parts = line.split(" ")
        if parts[0] == "int" and parts[1] == "styleable":
            index[parts[2]] = int(parts[3])
    for name, values in arrays.items():
        entries = []
        for field, i in index.items():
            if field.startswith(name + "_") and field[len(name) + 1:] and i < len(values) and field.count("_") >= 1:
                attr = field[len(name) + 1:]
                if attr.startswith("android_"):
                    entries.append((values[i], field))
                elif attr in ids.get("attr", {}) and not any(field.startswith(o + "_") and len(o) > len(name) for o in arrays):
                    entries.append((ids["attr"][attr], field))
        entries.sort()
        fields.setdefault("styleable", []).append("public static final int[] %s={%s};" % (name, ",".join("0x%08x" % e[0] for e in entries)))
        for i, (_, field) in enumerate(entries):
            fields["styleable"].append("public static final int %s=%d;" % (field, i))
    out = os.path.join(rsrc, package.replace(".", "/"), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w") as f:
        f.write("package %s;\npublic final class R {\n" % package)
        for kind, body in fields.items():
            f.write("public static final class %s {\n%s\n}\n" % (kind, "\n".join(body)))
        f.write("}\n")
    return out

def main():
    os.makedirs(classes, exist_ok=True)
    os.makedirs(resout, exist_ok=True)
    resdirs = []
    attrs = framework_attrs()
    aarfiles = sorted(glob.glob(os.path.join(aars, "*.aar")))
    macros = {}
    for aar in aarfiles:
        with zipfile.ZipFile(aar) as z:
            for n in z.namelist():
                if n.startswith("res/values") and n.endswith(".xml"):
                    for k, v in re.findall(r'<macro name="([^"]*)">(.*?)</macro>', z.read(n).decode()):
                        macros[k] = v
    for aar in aarfiles:
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            m = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode())
            stamp = os.path.join(resout, name + ".stamp")
            if newer(stamp, aar):
                if os.path.isdir(os.path.join(resout, name)):
                    resdirs.append(os.path.join(resout, name))
                continue
            for jar in [n for n in names if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]:
                path = os.path.join(target, "aars", name + "-" + os.path.basename(jar))
                with open(path, "wb") as f:
                    f.write(z.read(jar))
                with zipfile.ZipFile(path) as j:
                    j.extractall(classes, [c for c in j.namelist() if not c.startswith("META-INF") or c.endswith(".kotlin_module")])
            files = [n for n in names if n.startswith("res/") and not n.endswith("/")]
            for n in files:
                folder = n.split("/")[1]
                if skipped_folder(folder):
                    continue
                out = os.path.join(resout, name, n[4:])
                os.makedirs(os.path.dirname(out), exist_ok=True)
                data = z.read(n)
                if n.endswith(".xml"):
                    data = rewrite(data.decode(), folder.startswith("values"), attrs, macros).encode()
                with open(out, "wb") as f:
                    f.write(data)
            if files:
                resdirs.append(os.path.join(resout, name))
        open(stamp, "w").close()

    inputs = [manifest] + [p for p in glob.glob(appres + "/**", recursive=True) if os.path.isfile(p)] + aarfiles
    if not newer(apk, *inputs):
        # R.java files left by an earlier run would be taken for the app's.
        shutil.rmtree(rsrc, ignore_errors=True)
        os.makedirs(rsrc)
        cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", manifest, "-I", FRAMEWORK, "-J", rsrc, "-F", apk, "-S", appres]
        for d in resdirs:
            cmd += ["-S", d]
        subprocess.run(cmd, check=True)
        app_r = os.path.join(rsrc, "com/jalvoto/skillapp/R.java")
        ids = parse_r(app_r)
        rfiles = [app_r] + [library_r(aar, ids) for aar in aarfiles]
        subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", classes] + [f for f in rfiles if f], check=True)

    props = os.path.join(classes, "com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n"
                "android_custom_package=com.jalvoto.skillapp\n" % (apk, manifest, os.path.join(base, "src/main/assets")))

main()
