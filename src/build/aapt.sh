#!/usr/bin/env bash
# Unpacks the AARs in target/aar, runs Debian's aapt (R classes and target/aapt/resources.ap_ for
# Robolectric), and puts the AARs' classes where javac and surefire see them.
set -euo pipefail
fw=/usr/share/android-framework-res/framework-res.apk
for aar in target/aar/*/*.aar; do
  [ -d "${aar%.aar}" ] || (mkdir -p "${aar%.aar}" && cd "${aar%.aar}" && jar xf "$PWD.aar")
done
res=(-S src/main/res) pkgs=()
for dir in target/aar/main/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
rm -rf target/generated-sources/aapt target/aapt && mkdir -p target/generated-sources/aapt target/aapt/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $fw "${res[@]}" \
  -J target/generated-sources/aapt --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F target/aapt/resources.ap_
for scope in main:classes test:test-classes; do
  mkdir -p "target/${scope#*:}"
  for jar in target/aar/${scope%:*}/*/classes.jar target/aar/${scope%:*}/*/libs/*.jar; do
    [ -f "$jar" ] && (cd "target/${scope#*:}" && jar xf "../../$jar")
  done
done
true
