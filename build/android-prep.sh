#!/usr/bin/env bash
# Build step (run by the pom): unpacks the AARs that Maven copied, merges their classes into the
# class output, and has aapt make R for the app and for every AAR that ships resources.
#   android-prep.sh main BUILD_DIR BASEDIR   -> target/classes, generated R, resources.ap_
#   android-prep.sh test BUILD_DIR           -> test-only AARs into target/test-classes
set -eu
mode=$1 out=$2
unpack() { # $1 = folder of .aar files, $2 = class output
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    x="$out/aar-x/$(basename "$aar" .aar)"
    if [ ! -d "$x" ]; then
      mkdir -p "$x" && unzip -q -o "$aar" -d "$x"
      # this aapt reads no values shorthand <id name="..."/>
      [ -d "$x/res" ] && grep -rl '<id name=' "$x/res" | xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
    fi
    for j in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$2"
    done
  done
  return 0
}
if [ "$mode" = test ]; then unpack "$out/aar-test" "$out/test-classes"; exit 0; fi
base=$3
unpack "$out/aar" "$out/classes"
res=() pkgs=()
for x in "$out"/aar-x/*/; do
  [ -f "$x/AndroidManifest.xml" ] || continue
  case " $(ls "$out/aar" | sed 's/\.aar$//' | tr '\n' ' ') " in *" $(basename "$x") "*) ;; *) continue;; esac
  [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] && res+=(-S "$x/res")
  p=$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -s "$x/R.txt" ] && [ "$p" != androidx.cardview ] && pkgs+=("$p")
done
gen="$out/generated-sources/r"
mkdir -p "$gen"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets") -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  -F "$out/resources.ap_" --extra-packages "$extra"
# the project ships its own Manifest (permission names)
rm -f "$gen/com/sylerio/racerandroid/Manifest.java"
