#!/usr/bin/env bash
# Build step (Maven's initialize phase): unpacks the AAR dependencies onto the class paths, compiles
# the app's and the AARs' resources with Debian's aapt2 into R classes (one id set for every package
# that reads R) and the resources APK that Robolectric loads, and writes BuildConfig.
# Usage: prepare.sh <basedir> <build dir> <app package>
set -euo pipefail
BASE=$1; BD=$2; PKG=$3
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AAR=$BD/aar; GEN=$BD/generated-sources/r; FLAT=$BD/flat
mkdir -p "$AAR" "$GEN" "$FLAT" "$BD/classes" "$BD/test-classes"

unpack() { # aar, classes dir
  local aar=$1 out=$2 name dir
  name=$(basename "$aar" .aar); dir=$AAR/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    if [[ $name == OneSignal-* ]]; then
      java -cp "$BD/jetifier/*" "$BASE/build/Jetify.java" "$aar" "$AAR/$name-jetified.aar"
      aar=$AAR/$name-jetified.aar
    fi
    unzip -q -o "$aar" -d "$dir"
    # conscrypt-android's classes would shadow conscrypt-openjdk-uber's, whose native code runs here
    [ -f "$dir/classes.jar" ] && [[ $name != conscrypt-android-* ]] && unzip -q -o "$dir/classes.jar" -d "$out"
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/*' -d "$out"; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$FLAT/$name.zip"
    fi
    touch "$dir/.done"
  fi
  [ -f "$FLAT/$name.zip" ] && OVERLAYS+=(-R "$FLAT/$name.zip")
  if [ -s "$dir/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
  return 0
}

OVERLAYS=(); PKGS=(com.dorlevan.baseapp com.dorlevan.base)
while read -r aar || [ -n "$aar" ]; do [ -n "$aar" ] && unpack "$aar" "$BD/classes"; done \
  < <(tr ':' '\n' < "$BD/aars.txt")
while read -r aar || [ -n "$aar" ]; do
  [ -n "$aar" ] && ! tr ':' '\n' < "$BD/aars.txt" | grep -qxF "$aar" && unpack "$aar" "$BD/classes"
done < <(tr ':' '\n' < "$BD/aars-test.txt")

rm -f "$FLAT/app.zip"
aapt2 compile --dir "$BASE/src/main/res" -o "$FLAT/app.zip"
rm -rf "$GEN"; mkdir -p "$GEN"
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$PKG" | paste -sd: -)
aapt2 link -I "$FRAMEWORK" --manifest "$BASE/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${OVERLAYS[@]}" -R "$FLAT/app.zip" "${ASSETS[@]}" --java "$GEN" \
  --extra-packages "$EXTRA" -o "$BD/resources.ap_"

mkdir -p "$GEN/${PKG//.//}"
cat > "$GEN/${PKG//.//}/BuildConfig.java" <<JAVA
package $PKG;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "$PKG";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
JAVA
