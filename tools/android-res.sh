#!/usr/bin/env bash
# Run by Maven (initialize) after the AARs are copied to target/aar-files: unzips them, puts their
# classes into target/classes, runs Debian's aapt over src/main/res and the AARs' res (R.java for the
# app and every library package, target/resources.ap_), and writes Robolectric's test_config.properties.
set -euo pipefail

base=${1:?usage: android-res.sh <project basedir> [framework-res.apk]}
framework=${2:-/usr/share/android-framework-res/framework-res.apk}
target="$base/target"
aarfiles="$target/aar-files"
aars="$target/aar"
classes="$target/classes"
gen="$target/generated-sources/aapt"
apk="$target/resources.ap_"
manifest="$base/src/main/AndroidManifest.xml"

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework missing: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$aars" "$gen"
mkdir -p "$aars" "$classes" "$gen" "$target/test-classes/com/android/tools"

for f in "$aarfiles"/*.aar; do
  [ -f "$f" ] || continue
  unzip -qo "$f" -d "$aars/$(basename "$f" .aar)"
done

# aapt v1 rejects the aapt2-style values that AARs carry
find "$aars" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +

res_args=(-S "$base/src/main/res")   # first -S wins on conflicts: the app's own resources
pkgs=()
for d in "$aars"/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -f "$d/classes.jar" ]; then
    unzip -qo "$d/classes.jar" -d "$classes"
  fi
  for j in "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    res_args+=(-S "$d/res")
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
  fi
done

pkgs+=(com.hhjz.adlib)   # FolderExpandClickListener finds the collection row's views through com.hhjz.adlib.R
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$manifest" \
  -I "$framework" \
  "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$gen" \
  -F "$apk"

app_pkg=$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$apk
android_custom_package=$app_pkg
EOF
echo "android-res: R for $app_pkg + ${#pkgs[@]} library packages: ${extra//:/ }"
