#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): library AAR classes and the Android resources.
usage: android-build.py TARGET_DIR

1. AAR classes. Maven puts no AAR on a class path, so each AAR (copied to target/aar-files) is unpacked
   to target/aar/<artifact>-<version>/ and its classes.jar and libs/*.jar are extracted into target/classes,
   which is on the compile and test class paths (with META-INF/*.kotlin_module, for Kotlin top-level functions).
   Support-library classes that a library still names (ARouter 1.5.2: its fragment routes' Fragment, its
   activity starts' ActivityCompat) are pointed at their androidx classes, as an Android build's jetifier does.
   An AAR that leaves the pom leaves target/aar, target/aar-res and target/classes with it.

2. Library res/ for Debian's aapt (v1). aapt1 predates parts of current library resources, so each AAR's
   res/ is rewritten once into target/aar-res/<artifact>-<version>/res (cached: a stamp per AAR):
   - qualifier dirs -v30 and up are dropped (the framework-res.apk linked against is API 29);
   - <macro> (aapt2 only) is inlined where @macro/ names it, and its definition removed;
   - <id name="x"/> becomes <item type="id" name="x"/>;
   - android: attributes the framework does not know (e.g. lStar) are removed from styleables (R.java then gets
     <S>_android_<a> aliases of <S>_<a>, which library code reads),
     style items and XML attributes; format= is removed where an android: attr is redeclared;
   - attrs listed twice in one declare-styleable are listed once;
   - "@id/" becomes "@+id/" in layouts (the id may be declared by another library only);
   - <dimen>30%</dimen> becomes a fraction item, a unitless <dimen>4</dimen> a float item.

3. Link. aapt package links src/main/AndroidManifest.xml and src/main/res (first, so the app's own
   resources win) with each rewritten library res/ against framework-res.apk, and writes:
   - target/generated-sources/aapt: R.java of com.aldania.go2bank and, through --extra-packages, of every
     library package that has resources (from each AAR's AndroidManifest.xml) and of every other R package
     the code names (imports of X.R, qualified X.R.type.name uses, and unqualified R.type.name in a file of
     package X without an R import; computed from src/main/java, stubs and src/test/java on each run);
   - target/resources.ap_: the binary resource APK (resources.arsc, compiled XML, assets);
   - target/merged-assets: src/main/assets plus each AAR's assets/;
   - target/test-classes/com/android/tools/test_config.properties: tells Robolectric to load the app's
     binary resources (android_resource_apk, android_merged_manifest, android_merged_assets,
     android_custom_package).
   The link is skipped when none of its inputs changed (a hash kept in target/.aapt-inputs).

Numeric resource ids. Code that writes ids out as numbers (ResourceIds*.java and the like) keeps them
through src/main/res/values/public.xml: <public type="drawable" name="x" id="0x7f08xxxx"/>. aapt1 then
gives x exactly that id. Rules: the package byte is 0x7f; every public entry of one type must carry the
same type byte, and two types may not share one (aapt fails with "Multiple type names declared for public
type identifier"); types without public entries fill the free type slots, entries without public ids the
free entry slots; each public name must be defined by some resource ("Public symbol ... is not defined"),
and an id needs <item type="id" name="x"/> in values/ (an @+id/x in a layout alone does not count).
Checked with layout 0x7f0d0200, string 0x7f130003 and id 0x7f0a0100: R.java and the APK carry them.
"""
import hashlib, json, os, re, shutil, subprocess, sys, zipfile

target = os.path.abspath(sys.argv[1])
basedir = os.path.dirname(target)
aar_files = os.path.join(target, 'aar-files')
aars = os.path.join(target, 'aar')
classes = os.path.join(target, 'classes')
stamp = os.path.join(target, '.aar-classes.json')
fixed_root = os.path.join(target, 'aar-res')
FIX_VERSION = '1'

MAIN_PACKAGE = 'com.aldania.go2bank'
FRAMEWORK_APK = '/usr/share/android-framework-res/framework-res.apk'
manifest = os.path.join(basedir, 'src', 'main', 'AndroidManifest.xml')
app_res = os.path.join(basedir, 'src', 'main', 'res')
app_assets = os.path.join(basedir, 'src', 'main', 'assets')
gen_dir = os.path.join(target, 'generated-sources', 'aapt')
res_apk = os.path.join(target, 'resources.ap_')
merged_assets = os.path.join(target, 'merged-assets')
test_config = os.path.join(target, 'test-classes', 'com', 'android', 'tools', 'test_config.properties')
link_stamp = os.path.join(target, '.aapt-inputs')


def unpack_aars():
    """target/aar-files/<artifact>-<version>.aar -> target/aar/<artifact>-<version>/; the unpacked AARs
    that left the pom (Maven refills aar-files on each build) are removed with their rewritten res/."""
    current = {f[:-len('.aar')] for f in os.listdir(aar_files) if f.endswith('.aar')}
    for name in os.listdir(aars) if os.path.isdir(aars) else []:
        if name not in current:
            shutil.rmtree(os.path.join(aars, name))
            shutil.rmtree(os.path.join(fixed_root, name), ignore_errors=True)
    for name in sorted(current):
        d = os.path.join(aars, name)
        if not os.path.isdir(d):
            with zipfile.ZipFile(os.path.join(aar_files, name + '.aar')) as z:
                z.extractall(d)


def aar_dirs():
    return [os.path.join(aars, n) for n in sorted(os.listdir(aars))] if os.path.isdir(aars) else []


def jars(d):
    if os.path.isfile(os.path.join(d, 'classes.jar')):
        yield os.path.join(d, 'classes.jar')
    libs = os.path.join(d, 'libs')
    if os.path.isdir(libs):
        for j in sorted(os.listdir(libs)):
            if j.endswith('.jar'):
                yield os.path.join(libs, j)


# The support-library names a library's classes refer to, and the androidx classes that replace them.
JETIFIED = {b'android/support/v4/app/Fragment': b'androidx/fragment/app/Fragment',
            b'android/support/v4/app/ActivityCompat': b'androidx/core/app/ActivityCompat',
            b'android/support/v4/app/ActivityOptionsCompat': b'androidx/core/app/ActivityOptionsCompat'}


def jetify(data):
    """A class file with its constant pool's UTF-8 entries (class names, descriptors) renamed by JETIFIED."""
    if b'android/support/v4/app/' not in data:
        return data
    count = int.from_bytes(data[8:10], 'big')
    out, i, n = [data[:10]], 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while n < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], 'big')
            text = data[i + 3:i + 3 + length]
            for old, new in JETIFIED.items():
                text = re.sub(re.escape(old) + rb'(?=[;<]|$)', new, text)
            out.append(bytes([1]) + len(text).to_bytes(2, 'big') + text)
            i += 3 + length
        else:
            out.append(data[i:i + 1 + sizes[tag]])
            i += 1 + sizes[tag]
        n += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    return b''.join(out)


def extract_classes():
    """Extracted once per set of AARs; the stamp lists what each AAR put into target/classes, so the
    classes of an AAR that left the pom are removed."""
    previous = json.loads(read(stamp)) if os.path.exists(stamp) else {}
    names = [os.path.basename(d) for d in aar_dirs()]
    if sorted(previous) == names and os.path.isdir(classes):
        return
    for name in set(previous) - set(names):
        for entry in previous[name]:
            if os.path.exists(os.path.join(classes, entry)):
                os.remove(os.path.join(classes, entry))
    os.makedirs(classes, exist_ok=True)
    extracted = {}
    for d in aar_dirs():
        entries = extracted.setdefault(os.path.basename(d), [])
        for jar in jars(d):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    # Kotlin finds top-level functions of a library (bundleOf, viewModelScope, ...)
                    # through its META-INF/*.kotlin_module file, so those come along too.
                    if (entry.endswith('.class') and not entry.startswith('META-INF/')) or \
                            (entry.startswith('META-INF/') and entry.endswith('.kotlin_module')):
                        z.extract(entry, classes)
                        if entry.endswith('.class'):
                            path = os.path.join(classes, entry)
                            data = open(path, 'rb').read()
                            if jetify(data) != data:
                                open(path, 'wb').write(jetify(data))
                        entries.append(entry)
    with open(stamp, 'w') as f:
        json.dump(extracted, f)


# ---- library res/ rewritten for aapt1 ----

def framework_attrs():
    cache = os.path.join(fixed_root, '.framework-attrs')
    if not os.path.exists(cache):
        dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK_APK],
                              capture_output=True, text=True, check=True).stdout
        names = sorted(set(re.findall(r'spec resource 0x[0-9a-f]+ android:attr/(\w+)', dump)))
        os.makedirs(fixed_root, exist_ok=True)
        with open(cache, 'w') as f:
            f.write('\n'.join(names))
    return set(open(cache).read().split())


def api_level(qualifiers):
    m = re.search(r'-v(\d+)(?:-|$)', qualifiers)
    return int(m.group(1)) if m else 0


def read(path):
    with open(path, encoding='utf-8') as f:
        return f.read()


def one_styleable_attr_each(m):
    seen, kept = set(), []
    for line in m.group(0).split('\n'):
        a = re.search(r'<attr name="([^"]+)"\s*/>', line)
        if a and a.group(1) in seen:
            continue
        if a:
            seen.add(a.group(1))
        kept.append(line)
    return '\n'.join(kept)


def fix_xml(text, folder, macros, known):
    drop_unknown = lambda m: m.group(0) if m.group(1) in known else ''
    text = re.sub(r'<macro name="[^"]+">.*?</macro>\s*', '', text, flags=re.S)
    for _ in range(3):  # macros may name macros
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<id name="([^"]+)"\s*(?:/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<attr name="android:(\w+)"\s*/>', drop_unknown, text)
    text = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>', drop_unknown, text)
    text = re.sub(r'\s+android:(\w+)="[^"]*"', drop_unknown, text)
    text = re.sub(r'<attr (?:format="[^"]*" name="(android:\w+)"|name="(android:\w+)" format="[^"]*")\s*/>',
                  lambda m: '<attr name="%s"/>' % (m.group(1) or m.group(2)), text)
    if folder.startswith('layout'):
        text = text.replace('"@id/', '"@+id/')
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+)</dimen>',
                  r'<item name="\1" type="dimen" format="float">\2</item>', text)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', one_styleable_attr_each, text, flags=re.S)


def fix_library_res(src, dst, known):
    macros = {}
    for folder in os.listdir(src):
        if folder.startswith('values'):
            for f in os.listdir(os.path.join(src, folder)):
                if f.endswith('.xml'):
                    for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', read(os.path.join(src, folder, f)), re.S):
                        macros[m.group(1)] = m.group(2).strip()
    shutil.rmtree(dst, ignore_errors=True)
    for folder in os.listdir(src):
        if api_level(folder) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder))
        for f in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, f), os.path.join(dst, folder, f)
            if f.endswith('.xml'):
                with open(d, 'w', encoding='utf-8') as out:
                    out.write(fix_xml(read(s), folder, macros, known))
            else:
                shutil.copyfile(s, d)


def library_res():
    """[(package, fixed res dir)] for each AAR with resources, rewritten once per AAR."""
    known, result = None, []
    for d in aar_dirs():
        res = os.path.join(d, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        package = re.search(r'package="([^"]+)"', read(os.path.join(d, 'AndroidManifest.xml'))).group(1)
        dst = os.path.join(fixed_root, os.path.basename(d), 'res')
        done = dst + '.done'
        if not (os.path.exists(done) and read(done) == FIX_VERSION):
            known = known or framework_attrs()
            fix_library_res(res, dst, known)
            with open(done, 'w') as f:
                f.write(FIX_VERSION)
        result.append((package, dst))
    return result


# ---- R packages named by the code ----

R_TYPES = ('anim|animator|array|attr|bool|color|dimen|drawable|font|fraction|id|integer|interpolator|layout|'
           'menu|mipmap|navigation|plurals|raw|string|style|styleable|transition|xml')


def code_r_packages():
    found = set()
    for root in ('src/main/java', 'stubs', 'src/test/java'):
        for dp, _, files in os.walk(os.path.join(basedir, root)):
            for f in files:
                if not f.endswith(('.java', '.kt')):
                    continue
                with open(os.path.join(dp, f), encoding='utf-8', errors='replace') as fh:
                    s = fh.read()
                s = re.sub(r'/\*.*?\*/|//[^\n]*', '', s, flags=re.S)
                imports = re.findall(r'^\s*import\s+([\w.]+)\.R\b(?:\s+as\s+\w+)?\s*;?\s*$', s, re.M)
                found.update(imports)
                found.update(re.findall(r'\b([a-z]\w*(?:\.\w+)+)\.R\.(?:%s)\b' % R_TYPES, s))
                package = re.search(r'^\s*package\s+([\w.]+)', s, re.M)
                if package and not imports and re.search(r'(?<![\w.])R\.(?:%s)\b' % R_TYPES, s):
                    found.add(package.group(1))
    found.discard('android')
    return found


# ---- link ----

def tree_state(path):
    """(relative path, size, mtime) of every file under path."""
    out = []
    for dp, _, files in os.walk(path):
        for f in files:
            p = os.path.join(dp, f)
            st = os.stat(p)
            out.append((os.path.relpath(p, path), st.st_size, int(st.st_mtime)))
    return sorted(out)


def link():
    libs = library_res()
    packages = sorted(({p for p, _ in libs} | code_r_packages()) - {MAIN_PACKAGE})
    asset_dirs = [a for a in [app_assets] + [os.path.join(d, 'assets') for d in aar_dirs()] if os.path.isdir(a)]
    h = hashlib.sha256()
    for part in (read(os.path.abspath(__file__)), read(manifest), repr(tree_state(app_res)),
                 repr([d for _, d in libs]), repr(packages), repr(asset_dirs),
                 repr(tree_state(app_assets) if os.path.isdir(app_assets) else None)):
        h.update(part.encode())
    key = h.hexdigest()
    outputs = (res_apk, test_config, os.path.join(gen_dir, *MAIN_PACKAGE.split('.'), 'R.java'))
    if os.path.exists(link_stamp) and read(link_stamp) == key and all(os.path.exists(o) for o in outputs):
        return
    if os.path.exists(link_stamp):
        os.remove(link_stamp)

    shutil.rmtree(merged_assets, ignore_errors=True)
    os.makedirs(merged_assets)
    for a in asset_dirs:  # the app's own assets first; a library never overwrites a file
        for dp, _, files in os.walk(a):
            for f in files:
                dst = os.path.join(merged_assets, os.path.relpath(os.path.join(dp, f), a))
                if not os.path.exists(dst):
                    os.makedirs(os.path.dirname(dst), exist_ok=True)
                    shutil.copyfile(os.path.join(dp, f), dst)

    shutil.rmtree(gen_dir, ignore_errors=True)
    os.makedirs(gen_dir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-S', app_res]
    for _, d in libs:
        cmd += ['-S', d]
    cmd += ['-I', FRAMEWORK_APK, '-A', merged_assets, '-J', gen_dir, '-F', res_apk]
    if packages:
        cmd += ['--extra-packages', ':'.join(packages)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt package failed (exit %d)' % r.returncode)

    alias_dropped_attrs()
    os.makedirs(os.path.dirname(test_config), exist_ok=True)
    with open(test_config, 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n'
                'android_custom_package=%s\n' % (res_apk, manifest, merged_assets, MAIN_PACKAGE))
    with open(link_stamp, 'w') as f:
        f.write(key)


def alias_dropped_attrs():
    """Library code reads R.styleable.<S>_android_<a> for android: attributes that old aapt drops (e.g.
    ColorStateListItem_android_lStar); where <S> also declares its own <a>, the field names that index."""
    known = framework_attrs()
    dropped = set()
    for d in aar_dirs():
        for dp, _, files in os.walk(os.path.join(d, 'res')):
            for f in files:
                if f.endswith('.xml') and '/values' in dp:
                    for m in re.finditer(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', read(os.path.join(dp, f)), re.S):
                        for a in re.findall(r'<attr name="android:(\w+)"', m.group(2)):
                            if a not in known:
                                dropped.add((m.group(1).replace('.', '_'), a))
    for dp, _, files in os.walk(gen_dir):
        for f in files:
            if f != 'R.java':
                continue
            path = os.path.join(dp, f)
            text = read(path)
            lines = []
            for st, a in sorted(dropped):
                m = re.search(r' int %s_%s = (\w+);' % (st, a), text)
                if m and ' int %s_android_%s = ' % (st, a) not in text:
                    lines.append('        public static final int %s_android_%s = %s;' % (st, a, m.group(1)))
            if lines:
                text = text.replace('public static final class styleable {', 'public static final class styleable {\n' + '\n'.join(lines), 1)
                with open(path, 'w', encoding='utf-8') as out:
                    out.write(text)


unpack_aars()
extract_classes()
link()
