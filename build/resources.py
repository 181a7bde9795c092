"""Manifest, resources and R: runs Debian's aapt over src/main/res and the AARs' res.
Arguments: project dir, build dir, unpacked AARs dir.

aapt is older than the AARs, so it reads a filtered copy of their res (made here, under
<build dir>/aar-res): each @macro/x expanded by its <macro> value and the <macro> elements dropped,
android:lStar dropped, format dropped on re-declared android: attrs, "@id/ turned into "@+id/
outside values, <id> elements written as <item type="id">, values-v30 and later folders
skipped, material's m3_fab_corner_size a plain dimen.
Writes R (for the app's packages and each library package with resources) under
<build dir>/generated-sources/r, the resources apk <build dir>/resources.apk, and Robolectric's
com/android/tools/test_config.properties under <build dir>/test-classes."""
import hashlib, os, re, shutil, subprocess, sys

project, target, aars = sys.argv[1:4]
gen = os.path.join(target, 'generated-sources', 'r')
os.makedirs(gen, exist_ok=True)
manifest = os.path.join(project, 'src', 'main', 'AndroidManifest.xml')
if not os.path.exists(manifest):
    sys.exit(0)  # no resources yet
res = os.path.join(project, 'src', 'main', 'res')
assets = os.path.join(project, 'src', 'main', 'assets')
apk = os.path.join(target, 'resources.apk')
framework = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGES = ['com.dorvitec.module.android', 'com.dorvitec.module.base',
                'com.dorvitec.module.imageprocessor', 'com.dorvitec.module.nested',
                'com.dorvitec.module.player']
TEST_ONLY = {'monitor'}  # androidx.test's AAR: on the test class path only


def library_dirs():
    """(package, res dir) of each unpacked AAR that has resources."""
    found = []
    for name in sorted(os.listdir(aars)):
        base = os.path.join(aars, name)
        res_dir = os.path.join(base, 'res')
        if name in TEST_ONLY or not os.path.isdir(res_dir) or not os.listdir(res_dir):
            continue
        with open(os.path.join(base, 'AndroidManifest.xml'), encoding='utf-8') as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        found.append((name, package, res_dir))
    return found


def fingerprint(paths):
    digest = hashlib.sha1()
    for top in paths:
        for dirpath, dirnames, filenames in os.walk(top):
            dirnames.sort()
            for name in sorted(filenames):
                path = os.path.join(dirpath, name)
                st = os.stat(path)
                digest.update(f'{path}\0{st.st_size}\0{st.st_mtime_ns}\n'.encode())
    return digest.hexdigest()


def folder_skipped(folder):
    """values-v30 and later (and any other -vNN folder past 29): aapt doesn't know their attrs."""
    m = re.search(r'-v(\d+)$', folder)
    return m is not None and int(m.group(1)) >= 30


MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)


def filtered_copy(libs, dest):
    """Copies each library's res into dest/<name>, rewritten for aapt; returns the copies."""
    macros = {}
    for _, _, res_dir in libs:
        for dirpath, _, filenames in os.walk(res_dir):
            if os.path.basename(dirpath).startswith('values'):
                for name in filenames:
                    with open(os.path.join(dirpath, name), encoding='utf-8') as f:
                        macros.update((m.group(1), m.group(2).strip()) for m in MACRO.finditer(f.read()))

    def expand(text):
        for _ in range(5):  # a macro's value may name another macro
            new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            if new == text:
                break
            text = new
        return text

    shutil.rmtree(dest, ignore_errors=True)
    copies = []
    for name, _, res_dir in libs:
        out = os.path.join(dest, name)
        for folder in sorted(os.listdir(res_dir)):
            src_folder = os.path.join(res_dir, folder)
            if folder_skipped(folder) or not os.path.isdir(src_folder):
                continue
            os.makedirs(os.path.join(out, folder), exist_ok=True)
            values = folder.startswith('values')
            for file in os.listdir(src_folder):
                src, dst = os.path.join(src_folder, file), os.path.join(out, folder, file)
                if not file.endswith('.xml'):
                    shutil.copyfile(src, dst)
                    continue
                with open(src, encoding='utf-8') as f:
                    text = f.read()
                text = MACRO.sub('', text)
                text = expand(text)
                text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
                if values:
                    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                    text = re.sub(r'<attr\s+[^>]*name="android:lStar"[^>]*/>', '', text)
                    text = re.sub(r'<item\s+name="android:lStar"\s*>[^<]*</item>', '', text)
                    text = re.sub(r'(<attr\s+[^>]*name="android:[^"]+"[^>]*?)\s+format="[^"]*"', r'\1', text)
                    text = re.sub(r'(<attr\s+)format="[^"]*"\s+([^>]*name="android:)', r'\1\2', text)
                    text = text.replace('<dimen name="m3_fab_corner_size">30%</dimen>',
                                        '<dimen name="m3_fab_corner_size">16dp</dimen>')
                else:
                    text = text.replace('"@id/', '"@+id/')
                with open(dst, 'w', encoding='utf-8') as f:
                    f.write(text)
        copies.append(out)
    return copies


def main():
    libs = library_dirs()
    stamp = os.path.join(target, 'resources.stamp')
    inputs = [res, assets, manifest, os.path.abspath(__file__)] + [r for _, _, r in libs]
    key = fingerprint(inputs)
    if os.path.exists(apk) and os.path.exists(stamp):
        with open(stamp) as f:
            if f.read() == key:
                write_test_config()
                return
    copies = filtered_copy(libs, os.path.join(target, 'aar-res'))
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    packages = sorted(set(p for _, p, _ in libs)) + APP_PACKAGES
    command = ['aapt', 'package', '-f', '-m', '-J', gen, '-F', apk, '-M', manifest,
               '-I', framework, '--auto-add-overlay', '-S', res]
    for copy in copies:
        command += ['-S', copy]
    if os.path.isdir(assets):
        command += ['-A', assets]
    command += ['--extra-packages', ':'.join(packages)]
    result = subprocess.run(command)
    if result.returncode != 0:
        if os.path.exists(apk):
            os.remove(apk)
        sys.exit(f'aapt failed (exit {result.returncode})')
    strip_comments(gen)
    restore_framework_attrs(gen, libs)
    with open(stamp, 'w') as f:
        f.write(key)
    write_test_config()


# Framework attrs newer than Debian's framework-res, which the filtered copy drops: their ids as
# the android-all jar that Robolectric runs gives them.
NEWER_FRAMEWORK_ATTRS = {'lStar': 0x01010647}


def restore_framework_attrs(folder, libs):
    """The AARs' code reads R.styleable.X_android_lStar: each styleable that an AAR's R.txt lists
    with one of NEWER_FRAMEWORK_ATTRS gets it back in R, in its array (kept sorted by id) and as an
    index field, with the indices after it moved up."""
    wanted = set()
    for _, _, lib_res in libs:
        r_txt = os.path.join(os.path.dirname(lib_res), 'R.txt')
        if os.path.exists(r_txt):
            with open(r_txt) as f:
                for line in f:
                    m = re.match(r'int styleable (\w+)_android_(\w+) \d+', line)
                    if m and m.group(2) in NEWER_FRAMEWORK_ATTRS:
                        wanted.add((m.group(1), m.group(2)))
    for dirpath, _, filenames in os.walk(folder):
        for name in filenames:
            path = os.path.join(dirpath, name)
            with open(path, encoding='utf-8') as f:
                text = f.read()
            for styleable, attr in wanted:
                array = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % styleable, text)
                if not array or f'{styleable}_android_{attr} =' in text:
                    continue
                ids = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', array.group(1))]
                ids.append(NEWER_FRAMEWORK_ATTRS[attr])
                ids.sort()
                at = ids.index(NEWER_FRAMEWORK_ATTRS[attr])
                body = '\n            ' + ', '.join('0x%08x' % v for v in ids) + '\n        '
                text = text[:array.start(1)] + body + text[array.end(1):]

                def shift(m):
                    index = int(m.group(2))
                    return m.group(1) + str(index + 1 if index >= at else index) + ';'
                text = re.sub(r'(public static final int %s_\w+ = )(\d+);' % styleable, shift, text)
                text = text.replace(f'public static final int[] {styleable} = {{',
                                    f'public static final int {styleable}_android_{attr} = {at};\n'
                                    f'        public static final int[] {styleable} = {{', 1)
            with open(path, 'w', encoding='utf-8') as f:
                f.write(text)


def strip_comments(folder):
    """aapt's javadoc makes up most of each R.java (one per package): dropped, so javac reads less."""
    for dirpath, _, filenames in os.walk(folder):
        for name in filenames:
            path = os.path.join(dirpath, name)
            with open(path, encoding='utf-8') as f:
                text = f.read()
            text = re.sub(r'/\*.*?\*/\s*', '', text, flags=re.S)
            with open(path, 'w', encoding='utf-8') as f:
                f.write(text)


def write_test_config():
    folder = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={manifest}\n'
                f'android_resource_apk={apk}\n'
                f'android_merged_assets={assets}\n'
                'android_custom_package=com.dorvitec.dorvitec\n')


main()
