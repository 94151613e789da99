#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied to <build dir>/aar, puts their classes on the
# class path (target/classes; androidx.* test libraries to target/test-classes), and runs Debian's
# aapt over src/main/res and the libraries' res/: R.java for the app and each library package,
# the resource package Robolectric loads, and its test_config.properties.
set -e
base=$(cd "$(dirname "$0")/.." && pwd)
t=${1:-$base/target}
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/assets" "$t/aar/x"
resargs=""
pkgs=""
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  x=$t/aar/x/$name
  case $name in androidx.*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  if [ ! -f "$x/.done" ] || [ "$aar" -nt "$x/.done" ]; then
    rm -rf "$x"; mkdir -p "$x"
    (cd "$x" && jar xf "$aar")
    for j in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$j" ] && (cd "$out" && jar xf "$j" && rm -rf META-INF)
    done
    touch "$x/.done"
  fi
  case $name in androidx.*) continue ;; esac
  [ -d "$x/res" ] && resargs="$resargs -S $x/res"
  if [ -s "$x/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
    pkgs="$pkgs${pkgs:+:}$p"
  fi
done
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $resargs \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_custom_package=com.dralaro.smart_zhengwu
PROPS
