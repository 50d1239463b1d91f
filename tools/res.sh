#!/usr/bin/env bash
# Build step run by Maven (generate-resources): gathers the sources left in the build, unpacks the AARs onto the class
# path, and compiles and links the resources with Debian's aapt2 into the apk that Robolectric reads.
# Usage: res.sh BASEDIR BUILD_DIR ANDROID_ALL_JAR [STAND_IN_IP]
set -euo pipefail
base=$1; B=$2; androidall=$3; ip=${4:-127.0.0.1}
fw=/usr/share/android-framework-res/framework-res.apk
pkg=com.pririvan.micah
A=$B/android; mkdir -p "$A" "$B/classes" "$B/test-classes"

# 1. sources: src/main/java and stubs/java, less the files named in build-excludes.txt
rm -rf "$B/src-main"; mkdir -p "$B/src-main"
cp -a "$base/src/main/java/." "$B/src-main/"
[ -d "$base/stubs/java" ] && cp -a "$base/stubs/java/." "$B/src-main/"
if [ -f "$base/build-excludes.txt" ]; then
  cut -f1 "$base/build-excludes.txt" | sed 's#^src/main/java/##;s#^stubs/java/##' |
    while read -r f; do [ -n "$f" ] && rm -f "$B/src-main/$f"; done
fi

# 2. AARs: classes onto the class path, res compiled; test-only AARs onto the test class path
stamp=$A/aars.stamp
aars=$(cd "$A" && find aars-main aars-test -name '*.aar' 2>/dev/null | sort)
if [ "$aars" != "$(cat "$stamp" 2>/dev/null)" ]; then
  rm -rf "$A/aar" "$A/flat"; mkdir -p "$A/aar" "$A/flat"; : > "$A/packages.txt"
  for kind in main test; do
    dest=$B/classes; [ $kind = test ] && dest=$B/test-classes
    for aar in $(find "$A/aars-$kind" -name '*.aar' 2>/dev/null | sort); do
      n=$(basename "$aar" .aar); d=$A/aar/$n
      unzip -q -o "$aar" -d "$d"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qq -o "$j" -d "$dest" 2>/dev/null -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' \
          'META-INF/*.DSA' 'META-INF/versions/*' module-info.class
      done
      if [ $kind = main ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        aapt2 compile --dir "$d/res" -o "$A/flat/lib-$n.zip"
        p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        [ "$p" != androidx.recyclerview ] && echo "$p" >> "$A/packages.txt"
      fi
    done
  done
  echo "$aars" > "$stamp"
fi

# 3. app resources (and the stand-ins' resources)
rstamp=$A/res.stamp
newer() { [ ! -f "$rstamp" ] || [ -n "$(find "$@" -newer "$rstamp" 2>/dev/null | head -1)" ]; }
if newer "$base/src/main/res" "$base/src/main/assets" "$base/stubs/res" "$base/src/main/AndroidManifest.xml" \
    "$base/src/main/java/com/pririvan/micah/R.java" "$base/tools/res.sh" "$stamp"; then
  rm -f "$A/flat/app.zip" "$A/flat/stubs.zip"
  [ -d "$base/stubs/res" ] && aapt2 compile --dir "$base/stubs/res" -o "$A/flat/stubs.zip"
  aapt2 compile --dir "$base/src/main/res" -o "$A/flat/app.zip"
  sed 's#<application#<uses-sdk android:minSdkVersion="21" android:targetSdkVersion="34"/>\n    <application#' \
    "$base/src/main/AndroidManifest.xml" > "$A/AndroidManifest.xml"
  grep -q '<uses-sdk' "$base/src/main/AndroidManifest.xml" && cp "$base/src/main/AndroidManifest.xml" "$A/AndroidManifest.xml"
  extra=$( (cat "$A/packages.txt" "$base"/stubs/res-packages.txt 2>/dev/null || true) | sort -u | paste -sd: -)
  assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
  # the essay PDF's font asset: a copy of Debian's fonts-droid-fallback, which has Chinese glyphs
  mkdir -p "$A/assets"; cp /usr/share/fonts/truetype/droid/DroidSansFallbackFull.ttf "$A/assets/serif.ttf"; assets+=(-A "$A/assets")
  flats=$(ls "$A"/flat/lib-*.zip; [ -f "$A/flat/stubs.zip" ] && echo "$A/flat/stubs.zip"; echo "$A/flat/app.zip")
  link() {
    aapt2 link -o "$A/resources.ap_" --manifest "$A/AndroidManifest.xml" -I "$fw" --auto-add-overlay \
      --no-version-vectors "${assets[@]}" --java "$A/gen" --extra-packages "$extra" \
      $(for f in $flats; do echo -R "$f"; done) "$@"
  }
  rm -rf "$A/gen"; link --emit-ids "$A/ids-pass1.txt"
  # stable ids: every resource named in the committed R classes keeps its value
  cat "$base/src/main/java/com/pririvan/micah/R.java" "$base/src/main/java/androidx/recyclerview/R.java" |
  awk -v pkg=$pkg -v ids="$A/ids-pass1.txt" '
    BEGIN { while ((getline l < ids) > 0) { split(l, a, " = "); n = a[1]; sub(/^[^:]*:/, "", n); k = n; gsub(/[.]/, "_", k); real[k] = n } }
    /static final class / { t = $0; sub(/.*class /, "", t); sub(/ .*/, "", t) }
    /static (final )?int [A-Za-z0-9_]+ ?= ?(0x7f|213)/ && t != "styleable" {
      s = $0; sub(/.*int /, "", s); split(s, kv, "="); name = kv[1]; gsub(/ /, "", name); v = kv[2]; gsub(/[ ;]/, "", v)
      if (v !~ /^0x/) v = sprintf("0x%08x", v + 0)
      if ((t "/" name) in real) print pkg ":" real[t "/" name] " = " v; else missing++ }
    END { if (missing) print "res.sh: " missing " names in R.java have no resource yet" > "/dev/stderr" }' > "$A/stable-ids.txt"
  rm -rf "$A/gen"; link --stable-ids "$A/stable-ids.txt"
  # the committed R must agree with what was linked
  awk 'FNR == 1 { f++ } /static final class / { t = $0; sub(/.*class /, "", t); sub(/ .*/, "", t) }
    /static (final )?int [A-Za-z0-9_]+ ?= ?(0x7f|213)/ && t != "styleable" { s = $0; sub(/.*int /, "", s); split(s, kv, "=");
      n = kv[1]; gsub(/ /, "", n); v = kv[2]; gsub(/[ ;]/, "", v); if (v !~ /^0x/) v = sprintf("0x%08x", v + 0)
      if (f == 1) built[t "/" n] = v; else if ((t "/" n) in built && built[t "/" n] != v) { print "res.sh: R." t "." n " is " v ", linked as " built[t "/" n]; bad++ } }
    END { exit bad > 0 }' "$A/gen/com/pririvan/micah/R.java" "$base/src/main/java/com/pririvan/micah/R.java"
  # library R classes (androidx.recyclerview's is committed)
  rm -rf "$A/gen/com/pririvan/micah/R.java" "$A/gen/androidx/recyclerview"
  find "$A/gen" -name R.java > "$A/libr.txt"
  javac -nowarn -encoding UTF-8 -d "$B/classes" @"$A/libr.txt"
  touch "$rstamp"
fi

# 4. Robolectric's view of the build, and the hosts file that points the app's hosts at the backend stand-in
sed "s/^127\.0\.0\.1 /$ip /" "$base/stubs/server/hosts" > "$B/hosts"
mkdir -p "$B/test-classes/com/android/tools"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$A/resources.ap_
android_merged_manifest=$A/AndroidManifest.xml
android_custom_package=$pkg
P
echo "org.robolectric\:android-all\:15-robolectric-14663667-2=$androidall" > "$B/test-classes/robolectric-deps.properties"
