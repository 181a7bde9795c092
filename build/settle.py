"""Settles the list of files still out of the build: compiles src/main/java less the list,
adds each file that fails to compile to the list, and again, until the rest compiles clean.
The lines above the marker in build/excluded.txt (second copies) stay as they are; the lines
below it are worked out anew from an empty start, so files that compile now come back in.
Usage: python3 build/settle.py [extra maven args]"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'build', 'excluded.txt')
MARK = '# --- not compiling yet'
ERR = re.compile(r'^\[ERROR\] (?:e: )?(?:file://)?(/[^:\[]+\.(?:kt|java))[:\s]')

lines = open(LIST).read().splitlines()
cut = next(i for i, l in enumerate(lines) if l.startswith(MARK))
fixed = lines[:cut + 1]
out = set()
while True:
    with open(LIST, 'w') as f:
        f.write('\n'.join(fixed + sorted(out)) + '\n')
    run = subprocess.run(['mvn', '-B', 'compile'] + sys.argv[1:], cwd=ROOT,
                         capture_output=True, text=True)
    failing = set()
    for line in run.stdout.splitlines():
        m = ERR.match(line)
        if not m:
            continue
        path = m.group(1)
        if '/src-main/' not in path:
            sys.exit('an error outside src/main/java: ' + line)
        failing.add(path.split('/src-main/', 1)[1])
    if not failing:
        if run.returncode != 0:
            sys.stdout.write(run.stdout[-5000:])
            sys.exit('the build failed with no file to leave out')
        break
    out |= failing
    print('%d more files out, %d in all' % (len(failing), len(out)), flush=True)
print('settled: %d files out of the build' % len(out))
