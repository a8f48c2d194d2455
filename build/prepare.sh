#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes, test-only ones into
# target/test-classes), then has Debian's aapt make R for the app and for every library package, and
# the resource apk (with the assets) that Robolectric reads through test_config.properties.
set -euo pipefail
pkg="$1"
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/aar $t/aar-res $t/aapt $t/generated-sources/r
res=(-S src/main/res)
pkgs=()
for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  case "$name" in monitor-*|espresso-*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      cp -r "$dir/res" "$t/aar-res/$name"
      # aapt1 does not know <id name="x"/> in values files
      find "$t/aar-res/$name" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    fi
  fi
  case "$name" in monitor-*|espresso-*) continue ;; esac
  [ -d "$t/aar-res/$name" ] && res+=(-S "$t/aar-res/$name")
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -0 zip --auto-add-overlay --no-version-vectors -M "${MANIFEST:-src/main/AndroidManifest.xml}" \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
  -J $t/generated-sources/r --custom-package "$pkg" --extra-packages "$extra" -F $t/aapt/resources.apk
printf '%s\n' "${res[@]}" | grep -v '^-S$' > $t/aapt/res-dirs
echo "$extra" > $t/aapt/extra-packages
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/aapt/resources.apk
android_custom_package=$pkg
PROPS
