#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars (and target/test-aars), puts their classes on the
# class path (target/classes, target/test-classes), links the app's resources with every AAR's through
# Debian's aapt, writes R for the app and each library package, and tells Robolectric where the result is.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar"

unpack() { # aar, classes folder
    local d="$t/aar/$(basename "$1" .aar)"
    if [ ! -d "$d" ]; then
        unzip -q -o "$1" -d "$d"
        # aapt v1 takes neither the short <id/> form nor core's API 31 attribute.
        [ -f "$d/res/values/values.xml" ] && sed -i -e 's/<id name=/<item type="id" name=/g' \
            -e 's/<attr name="android:lStar"\/>/<attr format="float" name="android_lStar"\/>/' "$d/res/values/values.xml"
    fi
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
        # The project's own SavedStateHandlesProvider takes the place of the library's.
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'androidx/lifecycle/SavedStateHandlesProvider.class' >/dev/null 2>&1
    done
    return 0
}

res=() packages=()
for aar in "$t"/aars/*.aar; do
    unpack "$aar" "$t/classes"
    d="$t/aar/$(basename "$aar" .aar)"
    [ -d "$d/res" ] && res+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for aar in "$t"/test-aars/*.aar; do unpack "$aar" "$t/test-classes"; done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.apk" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$t/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.quadarix.rps
EOF
