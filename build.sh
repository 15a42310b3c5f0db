#!/usr/bin/env bash
# Builds the app and runs its tests under Robolectric:   ./build.sh test [maven options]
# Starts the app (launcher activity in Robolectric, with the stand-in server): ./build.sh start
# Steps: fetch the Android libraries (aar/pom.xml) and unpack them under target/aar, make R and the
# resource apk with aapt, then hand over to Maven (pom.xml). BUILD_DIR (default target) takes the
# build's output, so that a second build can run beside the first.
set -euo pipefail
cd "$(dirname "$0")"
out=${BUILD_DIR:-target}
mvn -B -q -f aar/pom.xml generate-resources
mkdir -p target/aar "$out/generated-sources/r" "$out/test-config/com/android/tools"
packages=()
res=()
for f in target/aar-files/*.aar; do
  n=$(basename "$f" .aar); d=target/aar/$n
  if [[ ! -f $d/classes.jar || $f -nt $d/classes.jar ]]; then
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "../../../$f")
    touch "$d/classes.jar"  # unzip keeps the archive's old dates: mark it unpacked now
    # aapt v1 does not take <id name="x"/>; write it the older way.
    [[ -f $d/res/values/values.xml ]] && sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$d/res/values/values.xml"
  fi
  if [[ -d $d/res ]]; then
    res+=(-S "$d/res")
    packages+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
# Libraries that are stand-ins (stubs/) or copied into the app read their own R: aapt writes it too.
packages+=(com.zhpan.indicator com.mikelau.views.shimmer com.shasin.notificationbanner com.pierfrancescosoffritti.youtubeplayer)
extra=$(IFS=:; echo "${packages[*]}")
# A build beside the first (BUILD_DIR) gets its own stand-in server port, and the app's base-URL
# setting points at it through an overlay that only that build sees.
port=8089
overlay=()
if [[ $out != target ]]; then
  port=$((8100 + $(echo "$out" | cksum | cut -d' ' -f1) % 800))
  mkdir -p "$out/port-res/values"
  cat > "$out/port-res/values/port.xml" <<XML
<resources>
    <string name="testing_website_url">http://127.0.0.1:$port/</string>
    <string name="live_website_url">http://127.0.0.1:$port/</string>
    <string name="google_token_url">http://127.0.0.1:$port/oauth2/v4/token</string>
</resources>
XML
  overlay=(-S "$out/port-res")
fi
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml \
  "${overlay[@]}" -S src/main/res "${res[@]}" --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
# Robolectric finds the manifest and resources through this file on the test class path.
cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$out" && pwd)/resources.ap_
android_custom_package=com.valnelio.retailakbase
PROPS
mvnout=(-Dbuild.dir="$(cd "$out" && pwd)" -Dshop.port=$port)
case "${1:-test}" in
  test) shift || true; mvn -B "${mvnout[@]}" test "$@" ;;
  start) shift; mvn -B "${mvnout[@]}" test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
         echo "Screens: target/start/screens.txt and a PNG of each under target/start/" ;;
  *) echo "usage: $0 [test|start]"; exit 2 ;;
esac
