#!/usr/bin/env python3
"""Android resources for a Maven build, with Debian's aapt (v1) and no Android SDK.

Run by exec-maven-plugin in generate-sources, from the project directory, after
maven-dependency-plugin:build-classpath wrote target/aars-main.txt and aars-test.txt
(every aar the project resolves, in Maven's resolution order). It

 1. copies the classes of each aar (classes.jar, libs/*.jar) into target/classes
    (test-only aars: target/test-classes), where kotlinc, javac and surefire see them;
 2. extracts each aar's res/ to target/aar/<name>/res and makes it compile with aapt v1
    against the API-29 framework-res.apk (normalize_lib_res: aapt2-only syntax rewritten,
    -v30+ qualifier dirs and uses of post-API-29 framework attrs dropped); copies src/main/res to target/app-res (aapt v1 has
    no 'navigation' type: res/navigation/X.xml becomes xml/X.xml plus an alias
    <item type="navigation" name="X">@xml/X</item>, so R.navigation.X still resolves);
 3. pins the ids of the committed R.java files (src/main/java/**/R.java) with a
    generated public.xml, so that aapt's resource table agrees with them;
 4. runs aapt: target/resources.ap_ and target/r/R.txt; checks the app's ids against
    the committed R;
 5. writes and compiles (into target/classes) an R class for every library package
    that has no committed R, holding the symbols of that aar's R.txt (styleables rebuilt
    so that framework attrs newer than API 29, e.g. android:lStar, keep their ids);
 6. writes com/android/tools/test_config.properties for Robolectric.

usage: build_res.py <javac> [R package, when it is not the manifest's package (the app id)]
"""
import io
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

JAVAC = sys.argv[1] if len(sys.argv) > 1 else 'javac'
BASE = os.getcwd()
TARGET = os.path.join(BASE, 'target')
CLASSES = os.path.join(TARGET, 'classes')
TEST_CLASSES = os.path.join(TARGET, 'test-classes')
MANIFEST = os.path.join(BASE, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(BASE, 'src/main/res')
ASSETS = os.path.join(BASE, 'src/main/assets')
SRC = os.path.join(BASE, 'src/main/java')
FRAMEWORK = os.environ.get('ANDROID_FRAMEWORK_RES', '/usr/share/android-framework-res/framework-res.apk')
AAPT = os.environ.get('AAPT', 'aapt')
RGEN = os.path.join(TARGET, 'r')
STAGED = os.path.join(TARGET, 'app-res')
APK = os.path.join(TARGET, 'resources.ap_')


def log(msg):
    print('build_res.py: ' + msg, flush=True)


def die(msg):
    sys.exit('build_res.py: ERROR: ' + msg)


def manifest_package(data):
    root = ET.fromstring(data) if isinstance(data, bytes) else ET.parse(data).getroot()
    return root.get('package')


def write_xml_values(path, lines):
    with open(path, 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % '\n'.join(lines))


# ---- 1+2. aars ---------------------------------------------------------------------------
def read_list(name):
    f = os.path.join(TARGET, name)
    text = open(f).read().strip() if os.path.exists(f) else ''
    return [p for p in re.split(r'[%s\n]' % os.pathsep, text) if p.endswith('.aar')]


FRAMEWORK_API = 29   # API level of framework-res.apk


def framework_symbols():
    """{'attr/name', 'color/name', ...} of framework-res.apk (cached in target/)."""
    cache = os.path.join(TARGET, 'framework-symbols.txt')
    if not os.path.exists(cache) or os.path.getmtime(cache) < os.path.getmtime(FRAMEWORK):
        dump = subprocess.run([AAPT, 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        os.makedirs(TARGET, exist_ok=True)
        with open(cache, 'w') as f:
            f.write('\n'.join(sorted(set(re.findall(r'spec resource 0x01\w+ android:(\w+/[\w.]+):', dump)))))
    return set(open(cache).read().split())


def normalize_lib_res(res, fw):
    """Make an aar's res/ compile with aapt v1 against the API-29 framework-res.apk.
    Drops: qualifier dirs for API > 29 (-v30 ... -v35), and uses of framework attrs
    that API 29 lacks (android:lStar in styleables, attributes, style items; their
    styleable entries come back in write_lib_r from the aar's R.txt).
    Rewrites aapt2-only syntax: <id name=..>, <macro> (expanded), <dimen>30%</dimen>,
    format= on android attrs, forward @id/ references."""
    for sub in os.listdir(res):
        m = re.search(r'-v(\d+)$', sub)
        if m and int(m.group(1)) > FRAMEWORK_API:
            shutil.rmtree(os.path.join(res, sub))
    files = [os.path.join(res, sub, f) for sub in sorted(os.listdir(res))
             for f in sorted(os.listdir(os.path.join(res, sub))) if f.endswith('.xml')]
    text = {p: open(p, encoding='utf-8').read() for p in files}
    macros = {}
    for p, t in text.items():
        if '<macro' in t:
            macros.update(re.findall(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', t))
            text[p] = re.sub(r'\s*<macro\s+name="[^"]+"\s*>[^<]*</macro>', '', t)

    def expand(m):
        v = m.group(1)
        for _ in range(10):
            v = macros.get(v[len('@macro/'):], v) if v.startswith('@macro/') else v
        return v.strip()
    unknown_attr = lambda n: 'attr/' + n not in fw
    for p, t in text.items():
        n = re.sub(r'(@macro/[\w.]+)', expand, t) if macros else t
        if os.path.basename(os.path.dirname(p)).startswith('values'):
            n = re.sub(r'<id(\s+name="[^"]+")\s*/>', r'<item type="id"\1/>', n)
            # <dimen name="x">30%</dimen>: aapt v1 wants the fraction format spelled out
            n = re.sub(r'<dimen(\s+name="[^"]+")\s*>([-\d.]+%p?)</dimen>', r'<item\1 type="dimen" format="fraction">\2</item>', n)
            n = re.sub(r'<attr\b[^>]*\bname="android:[^>]*>',
                       lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), n)
            n = re.sub(r'\s*<attr\s+name="android:(\w+)"\s*(/>|>\s*</attr>)',
                       lambda m: '' if unknown_attr(m.group(1)) else m.group(0), n)
            n = re.sub(r'\s*<item\s+name="android:(\w+)"\s*>[^<]*</item>',
                       lambda m: '' if unknown_attr(m.group(1)) else m.group(0), n)
        else:
            n = n.replace('"@id/', '"@+id/')
            n = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if unknown_attr(m.group(1)) else m.group(0), n)
        if n != open(p, encoding='utf-8').read():
            open(p, 'w', encoding='utf-8').write(n)


def unpack_aars():
    """[(package, res dir or None, R.txt path or None)] of the main aars, in Maven's order."""
    main = read_list('aars-main.txt')
    test = [a for a in read_list('aars-test.txt') if a not in main]
    libs = []
    for aar in main + test:
        out = os.path.join(TARGET, 'aar', os.path.basename(aar)[:-4])
        stamp = os.path.join(out, '.unpacked')
        classes = CLASSES if aar in main else TEST_CLASSES
        fresh = os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar) \
            and os.path.exists(os.path.join(classes, '.aar-classes'))
        if not fresh:
            if os.path.isdir(out):
                shutil.rmtree(out)
            os.makedirs(out)
            with zipfile.ZipFile(aar) as z:
                for n in z.namelist():
                    if n.endswith('/'):
                        continue
                    if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                        with zipfile.ZipFile(io.BytesIO(z.read(n))) as jar:
                            for e in jar.namelist():
                                if e.endswith('/') or e.endswith('module-info.class') \
                                        or e.startswith('META-INF/versions/') or e == 'META-INF/MANIFEST.MF' \
                                        or re.match(r'META-INF/[^/]+\.(SF|RSA|DSA)$', e):
                                    continue
                                jar.extract(e, classes)
                    elif aar in main and (n.startswith('res/') or n in ('AndroidManifest.xml', 'R.txt')):
                        z.extract(n, out)
            if os.path.isdir(os.path.join(out, 'res')):
                normalize_lib_res(os.path.join(out, 'res'), framework_symbols())
            open(stamp, 'w').close()
        if aar in main and os.path.exists(os.path.join(out, 'AndroidManifest.xml')):
            res = os.path.join(out, 'res')
            rtxt = os.path.join(out, 'R.txt')
            libs.append((manifest_package(os.path.join(out, 'AndroidManifest.xml')),
                         res if os.path.isdir(res) and os.listdir(res) else None,
                         rtxt if os.path.exists(rtxt) else None))
    for d in (CLASSES, TEST_CLASSES):
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, '.aar-classes'), 'w').close()
    return libs


def stage_app_res():
    if os.path.isdir(STAGED):
        shutil.rmtree(STAGED)
    os.makedirs(os.path.join(STAGED, 'values'))
    aliases = []
    for sub in sorted(os.listdir(APP_RES)) if os.path.isdir(APP_RES) else []:
        src = os.path.join(APP_RES, sub)
        if not os.path.isdir(src):
            continue
        if sub == 'navigation' or sub.startswith('navigation-'):
            xml_dir = 'xml' + sub[len('navigation'):]
            os.makedirs(os.path.join(STAGED, xml_dir), exist_ok=True)
            for f in os.listdir(src):
                if os.path.exists(os.path.join(APP_RES, xml_dir, f)):
                    die('res/%s/%s: res/%s/%s exists too' % (sub, f, xml_dir, f))
                shutil.copy(os.path.join(src, f), os.path.join(STAGED, xml_dir))
                if sub == 'navigation':
                    n = f.split('.')[0]
                    aliases.append('  <item type="navigation" name="%s">@xml/%s</item>' % (n, n))
        else:
            shutil.copytree(src, os.path.join(STAGED, sub), dirs_exist_ok=True)
    write_xml_values(os.path.join(STAGED, 'values', 'zz_navigation.xml'), aliases)


# ---- 3. pin committed ids --------------------------------------------------------------
def parse_r_java(path):
    """[(type, field, id)] of a committed R.java ('styleable' arrays are not pinned)."""
    out, cls = [], None
    for line in open(path, encoding='utf-8'):
        m = re.search(r'\bclass\s+(\w+)\s*\{', line)
        if m and m.group(1) != 'R':
            cls = m.group(1)
        m = re.search(r'\bint\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
        if m and cls and cls != 'styleable':
            out.append((cls, m.group(1), int(m.group(2), 0)))
    return out


def committed_r_files():
    found = {}
    for d, _, files in os.walk(SRC):
        if 'R.java' in files:
            p = os.path.join(d, 'R.java')
            m = re.search(r'^\s*package\s+([\w.]+)\s*;', open(p, encoding='utf-8').read(), re.M)
            if m:
                found[m.group(1)] = p
    return found


VALUE_TAGS = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': None,
              'eat-comment': None, 'skip': None, 'public': None, 'java-symbol': None}


def resource_index(res_dirs):
    """{(type, R field name): resource name} of every resource in res_dirs."""
    idx = {}
    for res in res_dirs:
        for sub in os.listdir(res):
            d = os.path.join(res, sub)
            if not os.path.isdir(d):
                continue
            rtype = sub.split('-')[0]
            for f in os.listdir(d):
                if rtype != 'values':
                    idx[(rtype, f.split('.')[0])] = f.split('.')[0]
                    continue
                try:
                    root = ET.parse(os.path.join(d, f)).getroot()
                except ET.ParseError:
                    continue
                for el in root:
                    name = el.get('name')
                    if not isinstance(el.tag, str) or not name:
                        continue
                    t = VALUE_TAGS.get(el.tag, el.get('type') if el.tag == 'item' else el.tag)
                    if t:
                        idx[(t, re.sub(r'[.:]', '_', name))] = name
    return idx


def write_pinned(committed, lib_res):
    entries, by_id, type_ids = {}, {}, {}
    for pkg, path in committed.items():
        for t, n, i in parse_r_java(path):
            if entries.setdefault((t, n), i) != i:
                die('R.%s.%s: committed with two ids (%#x, %#x)' % (t, n, entries[(t, n)], i))
            if by_id.setdefault(i, (t, n)) != (t, n):
                die('id %#x committed for both %s/%s and %s/%s' % ((i,) + by_id[i] + (t, n)))
            if type_ids.setdefault(t, (i >> 16) & 0xff) != (i >> 16) & 0xff:
                die('committed type %s has two type ids' % t)
    idx = resource_index([STAGED] + lib_res)
    pub, ids, skipped = [], [], {}
    for (t, n), i in sorted(entries.items(), key=lambda e: e[1]):
        if (i >> 16) & 0xff == 1 and t != 'attr':
            skipped[(t, n)] = '%#x: aapt v1 needs type id 1 for attr' % i
            continue
        if t == 'id':
            ids.append('  <item type="id" name="%s"/>' % n)
        elif (t, n) not in idx:
            skipped[(t, n)] = '%#x: no such resource' % i
            continue
        pub.append('  <public type="%s" name="%s" id="0x%08x"/>' % (t, idx.get((t, n), n), i))
    write_xml_values(os.path.join(STAGED, 'values', 'zz_public.xml'), pub)
    write_xml_values(os.path.join(STAGED, 'values', 'zz_ids.xml'), ids)
    for (t, n), why in skipped.items():
        log('WARNING: committed R.%s.%s not pinned (%s)' % (t, n, why))
    return entries, skipped


# ---- 4. aapt ---------------------------------------------------------------------------------
def run_aapt(lib_res):
    if os.path.isdir(RGEN):
        shutil.rmtree(RGEN)
    os.makedirs(RGEN)
    cmd = [AAPT, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK, '-F', APK, '-J', RGEN, '--output-text-symbols', RGEN]
    for d in [STAGED] + lib_res:   # the first -S wins: app, then the aars in Maven's order
        cmd += ['-S', d]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    log(' '.join(cmd[:15]) + ' -S ... (%d -S dirs)' % cmd.count('-S'))
    if subprocess.run(cmd).returncode:
        die('aapt failed')


def read_rtxt(path):
    """{(type, name): (java type, value)} of an R.txt."""
    out = {}
    for line in open(path, encoding='utf-8'):
        m = re.match(r'(int(?:\[\])?) (\w+) (\w+) (.*)$', line.strip())
        if m:
            out[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
    return out


# ---- 5. library R classes -------------------------------------------------------------------
def ids_of(value):
    return [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', value)]


def write_lib_r(pkg, lib, table):
    """R.java for a library package: the symbols of its R.txt (lib), with the ids of the
    app's table. A styleable is rebuilt: framework attr ids come from the aar's R.txt (so
    android:lStar & co, unknown to aapt's API-29 framework, are kept), app attrs from the
    table; sorted by id, indices recomputed."""
    by_type, missing = {}, 0
    arrays = [n for (t, n), (jt, _) in lib.items() if t == 'styleable' and jt == 'int[]']
    children = {}
    for (t, n), (jt, v) in lib.items():
        if t == 'styleable' and jt == 'int':
            parent = max((a for a in arrays if n.startswith(a + '_')), key=len, default=None)
            if parent:
                lib_ids = ids_of(lib[('styleable', parent)][1])
                # old-style R.txt (play-services-base) lists no ids ({ 0 }): take the attr by name
                lib_id = lib_ids[int(v)] if int(v) < len(lib_ids) else 0
                children.setdefault(parent, []).append((n, n[len(parent) + 1:], lib_id))
            continue
        if t == 'styleable':
            continue
        if (t, n) not in table:   # e.g. only in a dropped -v31 dir: 0, not a NoSuchFieldError
            missing += 1
        jt, v = table.get((t, n), ('int', '0'))
        by_type.setdefault(t, []).append('    public static final %s %s = %s;' % (jt, n, v))
    for a in arrays:
        kids = []
        for field, attr, lib_id in children.get(a, []):
            if lib_id >> 24 == 0x01:
                kids.append((lib_id, field))
            elif ('attr', attr) in table:
                kids.append((int(table[('attr', attr)][1], 16), field))
            else:
                missing += 1
        kids.sort()
        out = by_type.setdefault('styleable', [])
        out.append('    public static final int[] %s = { %s };' % (a, ', '.join('0x%08x' % i for i, _ in kids)))
        out += ['    public static final int %s = %d;' % (f, k) for k, (_, f) in enumerate(kids)]
    body = ''.join('  public static final class %s {\n%s\n  }\n' % (t, '\n'.join(by_type[t])) for t in sorted(by_type))
    d = os.path.join(RGEN, 'lib', *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w', encoding='utf-8') as f:
        f.write('package %s;\n\npublic final class R {\n%s}\n' % (pkg, body))
    return os.path.join(d, 'R.java'), missing


def write_module_r(seen, table):
    """R classes of the source modules merged into the app: packages whose R is imported by the
    sources, with no committed R and no aar serving it. Each holds the symbols that the module's
    sources use, with the ids of the app's table."""
    texts = []
    for d, _, files in os.walk(SRC):
        texts += [open(os.path.join(d, f), encoding='utf-8').read() for f in files if f.endswith(('.kt', '.java'))]
    modules = {p for t in texts for p in re.findall(r'^import\s+([\w.]+)\.R\s*;?\s*$', t, re.M)} - set(seen)
    sources = []
    for pkg in sorted(modules):
        symbols = set()
        for t in texts:
            m = re.search(r'^package\s+([\w.]+)', t, re.M)
            if m and (m.group(1) + '.').startswith(pkg + '.'):
                symbols.update(re.findall(r'(?<![\w.])R\.(\w+)\.(\w+)', t))
        missing = sorted('R.%s.%s' % sym for sym in symbols if sym not in table)
        if missing:
            die('%s.R: no resource for %s' % (pkg, ', '.join(missing)))
        sources.append(write_lib_r(pkg, {sym: table[sym] for sym in symbols}, table)[0])
    return sources


def main():
    app_pkg = sys.argv[2] if len(sys.argv) > 2 else manifest_package(MANIFEST)
    libs = unpack_aars()
    stage_app_res()
    committed = committed_r_files()
    lib_res = [res for _, res, _ in libs if res]
    entries, skipped = write_pinned(committed, lib_res)
    run_aapt(lib_res)

    table = read_rtxt(os.path.join(RGEN, 'R.txt'))
    bad = ['R.%s.%s: committed %#x, aapt %s' % (t, n, i, table.get((t, n), ('', 'none'))[1])
           for (t, n), i in entries.items()
           if (t, n) not in skipped and int(table.get((t, n), ('', '-1'))[1], 0) != i]
    if bad:
        die('resource ids disagree with the committed R.java:\n  ' + '\n  '.join(bad))

    sources, seen = [], set(committed) | {app_pkg}
    for pkg, res, rtxt in libs:
        lib = read_rtxt(rtxt) if rtxt else {}
        symbols = list(lib)
        if pkg in committed:
            lacking = [s for s in symbols if s not in entries]
            if lacking:
                log('WARNING: committed %s.R lacks %d symbols of that aar, e.g. %s' % (pkg, len(lacking), lacking[0]))
        if pkg in seen or not symbols:
            continue
        seen.add(pkg)
        src, missing = write_lib_r(pkg, lib, table)
        if missing:
            log('%s.R: %d symbols of its R.txt are not in the resource table (set to 0)' % (pkg, missing))
        sources.append(src)
    sources += write_module_r(seen, table)
    if sources and subprocess.run([JAVAC, '-nowarn', '-encoding', 'UTF-8', '--release', '8',
                                   '-d', CLASSES] + sources).returncode:
        die('javac of the library R classes failed')

    # 6. Robolectric: where the binary resources are
    cfg = os.path.join(TEST_CLASSES, 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    assets = ASSETS if os.path.isdir(ASSETS) else os.path.join(TARGET, 'no-assets')
    os.makedirs(assets, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\n'
                'android_custom_package=%s\n' % (MANIFEST, assets, APK, app_pkg))
    log('%s: %d aars with res, %d library R classes compiled, committed R kept for %s'
        % (os.path.relpath(APK, BASE), len(lib_res), len(sources), ', '.join(sorted(committed))))


if __name__ == '__main__':
    main()
