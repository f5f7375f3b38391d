#!/bin/sh
# Compiles the whole intended program (every file under src/main/java but those that stay out by
# design, see pom.xml's excludes, plus stubs/ and the generated R) without failing, and writes the
# errors by file: target/whole/errors.txt (javac's output) and target/whole/by-file.txt.
# Run `mvn -q compile` once before, so that target/classes holds the AAR classes and the R sources.
# Usage: tools/whole.sh [path-prefix ...]   (only count errors under these prefixes)
cd "$(dirname "$0")/.."
W=target/whole; mkdir -p $W
[ -f target/cp.txt ] || mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
python3 - <<'PY' > $W/files.txt
import re, os
ex = re.findall(r'<exclude>(.*?)</exclude>', open('pom.xml').read())
def rx(p):
    return re.compile('^' + re.escape(p).replace(r'\*\*/', '(.*/)?').replace(r'\*\*', '.*').replace(r'\*', '[^/]*') + '$')
pats = [rx(p) for p in ex]
for root in ['src/main/java', 'stubs', 'target/generated-sources/r']:
    for d, _, fs in os.walk(root):
        for f in fs:
            if not f.endswith('.java'): continue
            p = os.path.join(d, f); rel = os.path.relpath(p, root)
            if root == 'src/main/java' and any(r.match(rel) for r in pats): continue
            print(p)
PY
rm -rf $W/classes; mkdir -p $W/classes
javac -J-Xmx8g -nowarn -encoding UTF-8 -proc:none -Xmaxerrs 1000000 -XDshould-stop.ifError=FLOW -implicit:none \
  -d $W/classes -cp "target/classes:$(cat target/cp.txt)" -sourcepath "" @$W/files.txt > $W/errors.txt 2>&1
grep -E '^[^ ].*\.java:[0-9]+: error' $W/errors.txt | sed -E 's/:[0-9]+: error.*//' | sort | uniq -c | sort -rn > $W/by-file.txt
echo "files: $(wc -l < $W/files.txt)  errors: $(grep -c ': error:' $W/errors.txt)  files with errors: $(wc -l < $W/by-file.txt)"
for p in "$@"; do echo "$p: $(grep -c "$p" $W/by-file.txt) files, $(grep "$p" $W/by-file.txt | awk '{s+=$1} END{print s+0}') errors"; done
