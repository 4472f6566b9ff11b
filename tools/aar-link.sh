#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# wrote the AAR lists.  Does what the Android Gradle plugin would do for a JVM (Robolectric) build:
#   1. unpacks every AAR dependency into target/aar/<name>/
#   2. puts the classes of main-scope AARs into target/classes, of test-only AARs into target/test-classes
#   3. makes the AARs' res/ digestible by aapt v1 (tools/aar-res-fix.pl)
#   4. links app res + all library res with aapt v1 into target/resources.ap_ and generates R.java
#      for the app package and every library package (target/generated-sources/r)
#   5. writes com/android/tools/test_config.properties for Robolectric (binary resources)
# usage: aar-link.sh <basedir> <builddir> <app-package>
set -euo pipefail
base=$1; out=$2; pkg=$3
# -I: Debian's framework-res.apk is API 29; library res dirs for newer API levels are dropped
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
maxapi=${ANDROID_FRAMEWORK_API:-29}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw not found: apt-get install android-framework-res" >&2; exit 1; }

aar=$out/aar; gen=$out/generated-sources/r
main_list=$aar/main.txt; all_list=$aar/all.txt
mkdir -p "$out/classes" "$out/test-classes" "$gen"

split() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
# unzip is much faster than one JVM per archive; the JDK's jar tool is the fallback
if command -v unzip >/dev/null; then x() { unzip -q -o "$1" -d "$2"; }
else x() { (cd "$2" && jar xf "$1"); }; fi
unpack() { # $1 = aar file, $2 = classes dest
  local f=$1 d=$aar/$(basename "$1" .aar)
  [ "$d/.unpacked" -nt "$f" ] && [ -f "$2/.aar-classes" ] && return 0  # done by an earlier build
  rm -rf "$d"; mkdir -p "$d"
  x "$f" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then x "$j" "$2"; fi
  done
  if [ -d "$d/res" ]; then perl "$base/tools/aar-res-fix.pl" "$maxapi" "$d/res"; fi
  touch "$d/.unpacked"
}

# main-scope AARs, in Maven's resolution order; test-only AARs (e.g. androidx.test:monitor) after
S=(); P=()
for f in $(split "$main_list"); do
  unpack "$f" "$out/classes"
  d=$aar/$(basename "$f" .aar)
  [ -d "$d/res" ] && S+=(-S "$d/res")
  # an R class only for libraries that have resources (R.txt not empty)
  if [ -s "$d/R.txt" ] || { [ ! -f "$d/R.txt" ] && [ -d "$d/res" ]; }; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
    if [ -n "$p" ] && [ "$p" != "$pkg" ]; then P+=("$p"); fi
  fi
done
for f in $(split "$all_list"); do
  grep -qF "$f" "$main_list" 2>/dev/null || unpack "$f" "$out/test-classes"
done
rm -f "$out/classes/META-INF/MANIFEST.MF" "$out/test-classes/META-INF/MANIFEST.MF"
touch "$out/classes/.aar-classes" "$out/test-classes/.aar-classes"

rm -rf "$gen"; mkdir -p "$gen"
extra=$(IFS=:; echo "${P[*]:-}")
A=(); [ -d "$base/src/main/assets" ] && A=(-A "$base/src/main/assets")
# A hand-written R for the app package (src/main/java/<pkg>/R.java) stays the app's R: its ids are
# turned into <public> declarations so aapt assigns exactly those ids; aapt's own app R is only
# compared with it, never compiled.
rjava=$base/src/main/java/${pkg//.//}/R.java
link() { aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "$@" "${S[@]}" "${A[@]}" \
  -I "$fw" -J "$gen" ${extra:+--extra-packages "$extra"} -F "$out/resources.ap_"; }
if [ -f "$rjava" ]; then
  # A hand-written R for the app package (src/main/java/<pkg>/R.java) stays the app's R. A first link
  # tells which of its resources exist; those become <public> declarations, so that the second link
  # assigns exactly their ids. aapt's own app R is only compared with it, never compiled.
  link
  mkdir -p "$out/public-res/values" "$out/aapt-app-r"
  mv "$gen/${pkg//.//}/R.java" "$out/aapt-app-r/R.java"
  perl "$base/tools/r2public.pl" "$rjava" "$out/aapt-app-r/R.java" "$base/src/main/res" > "$out/public-res/values/public.xml"
  rm -rf "$gen"; mkdir -p "$gen"
  link -S "$out/public-res"
  mv "$gen/${pkg//.//}/R.java" "$out/aapt-app-r/R.java"
  perl "$base/tools/rcheck.pl" "$rjava" "$out/aapt-app-r/R.java"
else
  link
fi
# each R.java holds every resource (~2 MB with javadoc); without comments javac and kotlinc read 5x less
find "$gen" -name R.java -print0 | xargs -0 perl -0pi -e 's#/\*.*?\*/##gs; s#\n\s*\n#\n#g'

cfg=$out/test-classes/com/android/tools; mkdir -p "$cfg"
# the three keys Robolectric 4.18.1's DefaultManifestFactory reads (assets travel inside the .ap_, -A)
{ echo "android_resource_apk=$out/resources.ap_"
  echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
  echo "android_custom_package=$pkg"; } > "$cfg/test_config.properties"
echo "aar-link: ${#P[@]} library packages, R classes in $gen, resources in $out/resources.ap_"
