#!/usr/bin/env bash
# Unpacks the AARs onto the class path and makes R from src/main/res with Debian's aapt.
# Usage: resources.sh TARGET_DIR EXTRA_PACKAGES   (called by the pom at generate-sources)
set -euo pipefail
target=$1 packages=$2
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r"
res_args=()
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF'
    if [ -d "$dir/res" ]; then
      # Android 10's aapt: old id syntax, no format on android: attrs, no lStar.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e '/android:lStar/d' {} +
      find "$dir/res" -path '*/color*' -name '*.xml' -exec sed -i -e 's/ android:lStar="[^"]*"//g' -e 's/ app:lStar="[^"]*"//g' {} +
    fi
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
[ -d "$root/src/main/assets" ] && res_args+=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$packages" -F "$target/resources.ap_"
