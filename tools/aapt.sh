#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files (classes into target/classes, res for aapt),
# then runs Debian's aapt: R.java for the app's packages and the AARs' own, and target/resources.ap_
# that Robolectric reads. Usage: tools/aapt.sh <extra packages, colon separated>
set -euo pipefail
BASE="$(cd "$(dirname "$0")/.." && pwd)"; T="$BASE/target"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "aapt or $FRAMEWORK missing: run tools/setup.sh" >&2; exit 1; }
mkdir -p "$T/aar" "$T/classes"
for f in "$T"/aar-files/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"
  if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' >/dev/null 2>&1 || [ $? -eq 11 ]; fi
    done
    if [ -d "$d/res" ]; then
      # aapt v1 reads neither <id name/> nor format on android: attrs, nor forward @id references
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    # the packages whose R the AAR's classes use
    if [ -f "$d/classes.jar" ]; then
      unzip -p "$d/classes.jar" '*.class' 2>/dev/null | grep -a -o -E '[a-z][a-z0-9_]*(/[a-z0-9_]+)+/R\$[a-z]+' \
        | sed 's#/R\$.*##; s#/#.#g' | grep -v '^android$' | sort -u > "$d/.rpackages" || true
    else : > "$d/.rpackages"; fi
    touch "$d/.unpacked"
  fi
done
gen="$T/generated-sources/r"; ap="$T/resources.ap_"
if [ -f "$ap" ] && [ -d "$gen" ] && [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" \
     "$BASE/src/main/assets" "$T/aar-files" "$0" -newer "$ap" 2>/dev/null | head -1)" ]; then exit 0; fi
pkgs="${1:-}"; res_args=(-S "$BASE/src/main/res")
for d in "$T"/aar/*/; do [ -d "$d/res" ] && res_args+=(-S "$d/res"); done
for p in $(cat "$T"/aar/*/.rpackages | sort -u); do pkgs="${pkgs:+$pkgs:}$p"; done
asset_args=(); [ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${asset_args[@]}" -I "$FRAMEWORK" -J "$gen" --extra-packages "$pkgs" -F "$ap"
