"""Manifest, resources and R: runs Debian's aapt over src/main/res and the AARs' res.
Arguments: project dir, build dir, unpacked AARs dir."""
import os, sys

project, target, aars = sys.argv[1:4]
os.makedirs(os.path.join(target, 'generated-sources', 'r'), exist_ok=True)
if not os.path.exists(os.path.join(project, 'src', 'main', 'AndroidManifest.xml')):
    sys.exit(0)  # no resources yet
