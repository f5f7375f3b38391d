#!/bin/sh
# Compiles the whole intended program (every file under src/main/java but those that stay out by
# design, see pom.xml's excludes, plus stubs/ and R generated from src/main/res) without failing, and
# writes the errors by file to $WHOLE_DIR (default target/whole): errors.txt (javac's output) and
# by-file.txt. Several may run at once, each with its own WHOLE_DIR.
# Run `mvn -q compile` once before, so that target/ holds the AARs and the class path.
# Usage: [WHOLE_DIR=target/whole-x] tools/whole.sh [path-prefix ...]   (counts errors under these)
cd "$(dirname "$0")/.."
W=${WHOLE_DIR:-target/whole}; mkdir -p $W
[ -f target/cp.txt ] || mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
P="com.iflytek.readassistant.dependency:com.iflytek.commonlib:com.iflytek.drippaysdk:com.iflytek.skin_loader_lib:com.iflytek.android_font_loader_lib"
for m in target/aarx/*/AndroidManifest.xml; do P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $m | head -1)"; done
S=""; for d in $(ls -d target/aarx/*/res | sort); do S="$S -S $d"; done
rm -rf $W/r; mkdir -p $W/r
aapt package -f -m --auto-add-overlay -J $W/r -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -F $W/res.ap_ \
  --extra-packages $(echo "$P" | tr ':' '\n' | grep . | sort -u | tr '\n' ':' | sed 's/:$//') 2>&1 | grep -v libpng > $W/aapt.txt || true
[ -s $W/aapt.txt ] && { echo "aapt:"; cat $W/aapt.txt; }
rm -f $W/r/com/iflytek/readassistant/Manifest.java   # the program's own Manifest class stands instead
python3 - $W <<'PY' > $W/files.txt
import re, os, sys
ex = re.findall(r'<exclude>(.*?)</exclude>', open('pom.xml').read())
def rx(p):
    return re.compile('^' + re.escape(p).replace(r'\*\*/', '(.*/)?').replace(r'\*\*', '.*').replace(r'\*', '[^/]*') + '$')
pats = [rx(p) for p in ex]
for root in ['src/main/java', 'stubs', sys.argv[1] + '/r']:
    for d, _, fs in os.walk(root):
        for f in fs:
            if not f.endswith('.java'): continue
            p = os.path.join(d, f); rel = os.path.relpath(p, root)
            if root == 'src/main/java' and any(r.match(rel) for r in pats): continue
            print(p)
PY
rm -rf $W/classes; mkdir -p $W/classes
javac -J-Xmx3g -nowarn -encoding UTF-8 -proc:none -Xmaxerrs 1000000 -XDshould-stop.ifError=FLOW -implicit:none \
  -d $W/classes -cp "target/classes:$(cat target/cp.txt)" -sourcepath "" @$W/files.txt > $W/errors.txt 2>&1
grep -E '^[^ ].*\.java:[0-9]+: error' $W/errors.txt | sed -E 's/:[0-9]+: error.*//' | sort | uniq -c | sort -rn > $W/by-file.txt
echo "files: $(wc -l < $W/files.txt)  errors: $(grep -c ': error:' $W/errors.txt)  files with errors: $(wc -l < $W/by-file.txt)"
for p in "$@"; do echo "$p: $(grep -c "$p" $W/by-file.txt) files, $(grep "$p" $W/by-file.txt | awk '{s+=$1} END{print s+0}') errors"; done
