#!/bin/bash
# Whole-tree compile: every app source (src/main/java, numbered A.N.java files left out), stubs/sdk and a fresh R,
# with the build's class path. Lists errors by file and never fails.
# Usage: build/compile-all.sh [name]   (output in target/whole-tree-<name>/: errors.txt, by-file.txt)
cd "$(dirname "$0")/.."
name=${1:-all}; out=target/whole-tree-$name
if [ ! -f target/cp.txt ] || [ ! -d target/aar ]; then
  mvn -B -q -DskipTests generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt || exit 0
fi
rm -rf "$out"; mkdir -p "$out/classes" "$out/r"
# R for the app and every AAR package, from src/main/res over the AARs' res (as the build's aapt step does)
pkgs=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' target/aar/*/AndroidManifest.xml | while read p; do
  d=$(grep -l "package=\"$p\"" target/aar/*/AndroidManifest.xml | head -1 | xargs dirname); [ -s "$d/R.txt" ] && echo "$p"; done | sort -u | paste -sd:)
res=""; for d in target/aar/*/res; do res="$res -S $d"; done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/r" --extra-packages "com.dm.mdstream:com.bravizo.model:$pkgs" > "$out/aapt.txt" 2>&1 \
  || { echo "aapt failed: see $out/aapt.txt"; head -20 "$out/aapt.txt"; }
find src/main/java stubs/sdk "$out/r" -name '*.java' ! -name '*.[0-9].java' ! -name '*.[0-9][0-9].java' > "$out/sources.txt"
find src/main/java -name '*.kt' ! -name '*.[0-9].kt' >> "$out/sources.txt"
# kotlinc first (it reads the Java sources), then javac with the Kotlin classes on the class path, as the build does
build/kotlinc.sh "$out/kt" "$(grep '\.kt$' "$out/sources.txt")" src/main/java stubs/sdk "$out/r" > "$out/errors.txt" 2>&1
javac -J-Xmx6g -XDshould-stop.ifError=FLOW -nowarn -proc:none -encoding UTF-8 -Xmaxerrs 1000000 -d "$out/classes" \
  -cp "$out/kt:target/classes:$(cat target/cp.txt)" @<(grep '\.java$' "$out/sources.txt") >> "$out/errors.txt" 2>&1
grep -oE '^[^ :]+\.(java:[0-9]+|kt:[0-9]+:[0-9]+): error' "$out/errors.txt" | cut -d: -f1 | sort | uniq -c | sort -rn > "$out/by-file.txt"
echo "$(grep -cE '(java|kt):[0-9:]+ error' "$out/errors.txt") errors in $(wc -l < "$out/by-file.txt") files; see $out/errors.txt and $out/by-file.txt"
