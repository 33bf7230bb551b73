#!/usr/bin/env bash
# Run by Maven: unpacks the AARs and links all resources with aapt into R.java and target/app.ap_.
set -euo pipefail
B=$(cd "${1:-.}" && pwd); T=$B/target
FW=/usr/share/android-framework-res/framework-res.apk
X=$T/aar; GEN=$T/generated-sources/r; CLS=$T/classes; TC=$T/test-classes/com/android/tools
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
rm -rf "$X" "$GEN"; mkdir -p "$X" "$GEN" "$CLS" "$TC"
RES=(); PKGS=()
IFS=: read -r -a AARS < "$T/aars.txt" || true
for a in "${AARS[@]}"; do
  d=$X/$(basename "$a" .aar)
  unzip -qq -o "$a" -d "$d"
  # values that aapt v1 rejects
  [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec perl -0pi -e \
    's/<id (name="[^"]*")\s*\/>/<item type="id" $1\/>/g; s/<attr ([^>]*?)\s*format="[^"]*"([^>]*name="android:)/<attr $1$2/g; s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g' {} +
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$CLS"
  done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$p" ] && PKGS+=("$p")
done
rm -rf "$CLS/module-info.class" "$CLS/META-INF/MANIFEST.MF" "$CLS/META-INF/versions"
# the first -S with a resource wins: app res first
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" -I "$FW" \
  -S "$B/src/main/res" "${RES[@]}" \
  --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)" \
  -J "$GEN" -F "$T/app.ap_"
cat > "$TC/test_config.properties" <<EOF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)
EOF
