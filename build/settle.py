"""Settles the list of files still out of the build: compiles src/main/java less the list,
adds each file that fails to compile to the list, and again, until the rest compiles clean.
The lines above the marker in build/excluded.txt (second copies) stay as they are; the lines
below it are worked out anew from an empty start, so files that compile now come back in.
To need fewer rounds, each round also leaves out the files that name a class or top-level
function of a file left out (by import, or by name within its package): they could only fail.
It writes each file's reason (its first compile error, or the file left out that it names)
between the markers of the README's list of what stays out.
Usage: python3 build/settle.py [extra maven args]"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
LIST = os.path.join(ROOT, 'build', 'excluded.txt')
MARK = '# --- not compiling yet'
ERR = re.compile(r'^\[ERROR\] (?:e: )?(?:file://)?(/[^:\[]+\.(?:kt|java))(?::\s*\(\d+, \d+\)|:\[\d+,\d+\])?\s*(.*)')
README = os.path.join(ROOT, 'README.md')
PKG = re.compile(r'^package\s+([\w.]+)', re.M)
IMPORT = re.compile(r'^import\s+(?:static\s+)?([\w.]+)(\.\*)?', re.M)
DECL = re.compile(r'^(?:(?:public|internal|open|abstract|sealed|data|enum|annotation|inline|'
                  r'value|final|static|fun interface|const|suspend|operator|infix)\s+)*'
                  r'(?:class|interface|object|fun|val|var|typealias|@interface|enum)\s+'
                  r'(?:<[^>]*>\s*)?(?:[\w.]+\.)?(\w+)', re.M)
WORD = re.compile(r'\b[A-Za-z_]\w*\b')


def scan():
    """Per file: its package, the names it declares at top level, and what it names."""
    files = {}
    for d, _, names in os.walk(SRC):
        for n in names:
            if not n.endswith(('.kt', '.java')):
                continue
            path = os.path.join(d, n)
            text = open(path, encoding='utf-8', errors='replace').read()
            m = PKG.search(text)
            pkg = m.group(1) if m else ''
            decls = set(DECL.findall(text))
            if n.endswith('.java'):
                decls.add(n[:-5])
            imports = IMPORT.findall(text)
            files[os.path.relpath(path, SRC)] = (pkg, decls, imports, set(WORD.findall(text)))
    return files


def closure(out, files, why):
    """The files that name a declaration of a file in out, taken again until none is added;
    why gets the reason of each file added."""
    out = set(out)
    while True:
        gone = {}  # package -> name declared there by a file left out -> that file
        for f in out:
            if f in files:
                pkg, decls, _, _ = files[f]
                for d in decls:
                    gone.setdefault(pkg, {}).setdefault(d, f)
        added = set()
        for f, (pkg, decls, imports, words) in files.items():
            if f in out:
                continue
            # a bare word is taken for a name only when it is longer than two letters: short
            # names (a, b, h_2 ...) stand for too many other things
            hits = [(pkg, n) for n in sorted(words & gone.get(pkg, {}).keys()) if len(n) > 2]
            for name, star in imports:
                if star:
                    hits += [(name, n) for n in sorted(words & gone.get(name, {}).keys()) if len(n) > 2]
                else:
                    p, _, last = name.rpartition('.')
                    q, _, last2 = p.rpartition('.')
                    if last in gone.get(p, {}):
                        hits.append((p, last))
                    elif last2 in gone.get(q, {}):
                        hits.append((q, last2))
            if hits:
                p, n = hits[0]
                why[f] = 'uses %s, in %s (out of the build)' % (n, gone[p][n])
                added.add(f)
        if not added:
            return out
        out |= added


lines = open(LIST).read().splitlines()
cut = next(i for i, l in enumerate(lines) if l.startswith(MARK))
fixed = lines[:cut + 1]
files = scan()
for l in fixed:
    files.pop(l, None)  # the second copies are not compiled: naming them is no fault
out = set()
why = {}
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
        f = path.split('/src-main/', 1)[1]
        failing.add(f)
        why.setdefault(f, m.group(2).strip().replace('|', '/')[:160])
    if not failing:
        if run.returncode != 0:
            sys.stdout.write(run.stdout[-5000:])
            sys.exit('the build failed with no file to leave out')
        break
    before = len(out)
    out = closure(out | failing, files, why)
    print('%d files failed, %d out in all (%d more)' % (len(failing), len(out), len(out) - before),
          flush=True)
print('settled: %d files out of the build' % len(out))
text = open(README).read()
start, end = '<!-- out:start -->', '<!-- out:end -->'
rows = ['| file | why it stays out |', '| --- | --- |']
rows += ['| `%s` | %s |' % (f, why.get(f, '')) for f in sorted(out)]
text = text[:text.index(start) + len(start)] + '\n' + '\n'.join(rows) + '\n' + text[text.index(end):]
open(README, 'w').write(text)
