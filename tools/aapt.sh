#!/bin/sh
# Compiles src/main/res with the resources of every AAR the build uses, writes R for the app, for the
# packages whose R the code imports, and for each AAR package; unpacks each AAR's classes.jar.
set -e
T=${1:-target}; S=""; P="com.iflytek.readassistant.dependency:com.iflytek.commonlib:com.iflytek.drippaysdk:com.iflytek.skin_loader_lib:com.iflytek.android_font_loader_lib"
# The support library comes first, so that where it and AndroidX hold a resource of the same name,
# the support library's stays: the program's own screens and dialogs are on the support library
# (its AlertDialog looks up its layouts' views as support classes).
for a in $(ls $T/aar/com.android.support*.aar | sort) $(ls $T/aar/*.aar | grep -v /com.android.support | sort); do
  n=$(basename $a .aar); d=$T/aarx/$n; rm -rf $d; mkdir -p $d
  unzip -q -o $a 'res/*' AndroidManifest.xml -d $d 2>/dev/null || true
  unzip -p $a classes.jar > $T/aar/$n.jar
  [ -d $d/res ] && S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
# The support library and AndroidX define some attributes twice with other formats: the first
# definition stays, later ones become plain references to it.
python3 - $S <<'PY'
import re, sys, glob
seen = set()
for d in sys.argv[1:]:
    if d == '-S': continue
    for f in sorted(glob.glob(d + '/values*/*.xml')):
        t = open(f, encoding='utf-8').read()
        def attrs(s, nested):
            def fix(m):
                name = re.search(r'name="([^"]+)"', m.group(2)).group(1)
                if 'format=' not in m.group(2) and not (m.group(3) or '').strip(): return m.group(0)
                if name not in seen:
                    seen.add(name); return m.group(0)
                return '%s<attr name="%s"/>' % (m.group(1), name) if nested else ''
            return re.sub(r'(\s*)<attr\s([^>]*?)(?:/>|>(.*?)</attr>)', fix, s, flags=re.S)
        parts = re.split(r'(<declare-styleable\b.*?</declare-styleable>)', t, flags=re.S)
        u = ''.join(attrs(s, i % 2 == 1) for i, s in enumerate(parts))
        if u != t: open(f, 'w', encoding='utf-8').write(u)
PY
mkdir -p $T/generated-sources/r
# The app's assets with the night skin (src/main/skin/night built as a resource package), which
# the app copies out and the skin loader reads by resource name.
rm -rf $T/assets; cp -r src/main/assets $T/assets
aapt package -f -M src/main/skin/night/AndroidManifest.xml -S src/main/skin/night/res \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/assets/nightMode.skin
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res -A $T/assets $S \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/readassistant.ap_ \
  --extra-packages $(echo "$P" | tr ':' '\n' | grep . | sort -u | tr '\n' ':' | sed 's/:$//')
# aapt writes a Manifest class for the permissions the manifest declares; the program's own
# com.iflytek.readassistant.Manifest (src/main/java) stands instead.
rm -f $T/generated-sources/r/com/iflytek/readassistant/Manifest.java
