#!/usr/bin/env bash
# Makes the res folders of the AARs that Maven unpacked under target/aar readable by Debian's
# aapt (v1), and links them with the app's res into R classes (target/generated-sources/r) and a
# resource apk that Robolectric reads through test_config.properties. Run by Maven (generate-sources).
set -euo pipefail
cd "$(dirname "$0")"
T=target; AAR=android-libs/target/aar; GEN=$T/generated-sources/r; APK=$T/resources.ap_
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$AAR" "$GEN" "$T/test-classes/com/android/tools"
for d in "$AAR"/*; do
  [ -f "$d/.fixed" ] && continue
  if [ -d "$d/res" ]; then
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      -e '/<declare-styleable/,/<\/declare-styleable>/ s#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e '/<declare-styleable/,/<\/declare-styleable>/ s#<attr format="[^"]*"\s+(name="android:)#<attr \1#g' {} +
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
  fi
  touch "$d/.fixed"
done
if [ -f "$APK" ] && [ -d "$GEN" ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml "$0" -newer "$APK" 2>/dev/null)" ]; then
  exit 0
fi
args=(); pkgs=()
[ -d src/main/assets ] && args+=(-A src/main/assets)
for d in "$AAR"/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I "$FRAMEWORK" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$GEN" -F "$APK"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$APK
android_custom_package=com.obtarix.roomiptv
PROPS
