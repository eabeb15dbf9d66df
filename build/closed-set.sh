#!/bin/bash
# Writes build/included.txt: the largest closed set of sources (src/main/java, stubs/sdk) that compiles on its own.
# Starts from the files without errors in a whole-tree compile, then drops files that fail without the others.
cd "$(dirname "$0")/.."
build/compile-all.sh closed >/dev/null
out=target/whole-tree-closed
grep -vxF -f <(cut -c9- "$out/by-file.txt") "$out/sources.txt" | grep -v "^$out/r/" > "$out/set.txt"
while :; do
  rm -rf "$out/c" "$out/ck"; mkdir -p "$out/c"
  build/kotlinc.sh "$out/ck" "$(grep '\.kt$' "$out/set.txt")" $(grep '\.java$' "$out/set.txt") "$out/r" > "$out/set-errors.txt" 2>&1
  javac -J-Xmx6g -XDshould-stop.ifError=FLOW -nowarn -proc:none -encoding UTF-8 -Xmaxerrs 1000000 -d "$out/c" -cp "$out/ck:target/classes:$(cat target/cp.txt)" \
    $(grep '\.java$' "$out/set.txt") $(find "$out/r" -name '*.java') >> "$out/set-errors.txt" 2>&1
  bad=$(grep -oE '^[^ :]+\.(java:[0-9]+|kt:[0-9]+:[0-9]+): error' "$out/set-errors.txt" | cut -d: -f1 | sort -u)
  [ -z "$bad" ] && break
  grep -vxF -f <(echo "$bad") "$out/set.txt" > "$out/set2.txt"; mv "$out/set2.txt" "$out/set.txt"
done
sort "$out/set.txt" > build/included.txt
echo "$(wc -l < build/included.txt) files in the closed set"
