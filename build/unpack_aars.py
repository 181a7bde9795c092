"""Unpacks each AAR that the build copied to <target>/aar-files into <target>/aars/<name>:
its classes.jar goes on the class path, its res/ into aapt."""
import os, sys, zipfile

target = sys.argv[1]
src = os.path.join(target, 'aar-files')
for name in sorted(os.listdir(src)):
    if not name.endswith('.aar'):
        continue
    aar = os.path.join(src, name)
    dest = os.path.join(target, 'aars', name[:-4])
    stamp = os.path.join(dest, '.unpacked')
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
        continue
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    jar = os.path.join(dest, 'classes.jar')
    if not os.path.exists(jar):  # an AAR with no classes still gets a jar for the class path
        zipfile.ZipFile(jar, 'w').close()
    open(stamp, 'w').close()
