#!/usr/bin/env bash
# Run by Maven (generate-sources) from the project root. Unzips the AARs that maven-dependency-plugin
# copied under target/aars (main ones: classes into target/classes, res and manifest kept per AAR;
# test ones: classes into target/test-classes), compiles and links src/main/res with every AAR's res
# against Debian's framework-res.apk, and writes R (app and AAR packages), target/resources.apk and
# Robolectric's test_config.properties.
set -euo pipefail
t=$PWD/target
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar" "$t/res-flat" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/res-flat" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
libs=() pkgs=()
for kind in main test; do
  for f in "$t/aars/$kind"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar) d="$t/aar/$(basename "$f" .aar)"
    unzip -qo "$f" -d "$d"
    out="$t/classes"; [ "$kind" = test ] && out="$t/test-classes"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
    if [ "$kind" = main ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      aapt2 compile --dir "$d/res" -o "$t/res-flat/$name.zip"
      libs+=("$t/res-flat/$name.zip")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
aapt2 compile --dir src/main/res -o "$t/res-flat/app.zip"
extra=(); [ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
ids=(); [ -f src/main/res-ids.txt ] && ids=(--stable-ids src/main/res-ids.txt)
aapt2 link -I "$fw" --auto-add-overlay --manifest src/main/AndroidManifest.xml "${ids[@]}" \
  -A src/main/assets --java "$t/generated-sources/r" "${extra[@]}" -o "$t/resources.apk" "${libs[@]}" -R "$t/res-flat/app.zip"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.apk
android_custom_package=com.elmerio
PROPS
