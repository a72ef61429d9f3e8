#!/usr/bin/env bash
# Build step (run by pom.xml): links the app's resources and the AARs' resources with Debian's aapt,
# writes the R classes and the resources.ap_ that Robolectric loads, and unzips each AAR's classes
# onto the class path. Argument: the build folder.
set -e
T=$1
cd "$(dirname "$0")/.."
rm -rf "$T/aar" "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/aar-res" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
for f in "$T"/aars/*.aar; do unzip -qo "$f" -d "$T/aar/$(basename "$f" .aar)"; done
packages=net.quaravex.sttoolbox
res=()
for d in "$T"/aar/*/; do
  name=$(basename "$d")
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  # Debian's aapt 1 reads some AAR resource files only after these three fixes, made on copies.
  cp -r "$d/res" "$T/aar-res/$name"
  find "$T/aar-res/$name" -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$T/aar-res/$name" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res+=(-S "$T/aar-res/$name")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  # androidx.recyclerview's R is part of the given sources.
  [ "$package" = androidx.recyclerview ] || packages="$packages:$package"
done
for f in "$T"/test-aars/*.aar; do
  unzip -p "$f" classes.jar > "$T/test-aar-classes.jar"
  unzip -qo "$T/test-aar-classes.jar" -d "$T/test-classes"
done
aapt package -m -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" --extra-packages "$packages"
